/*
 * Defines the base class that every ad channel extends, and shapes what each channel sends back to
 * the receiver. Channels fill the three ad IDs, set the loaded flags from their SDK callbacks, and
 * build payloads with createRspParams(type, error). They send every event through
 * InternalSendMessage, which folds the event name and payload into a single ON_AD_CHANGED message.
 * The lifecycle hooks are empty here, so a channel overrides only those it needs.
 */
package com.ellevia.ads;

import android.content.Intent;
import android.os.Bundle;

import com.ellevia.base.ThirdSdkBase;

import java.util.HashMap;

public abstract class AdsSdkBase extends ThirdSdkBase 
{
    /**
     * Ad unit IDs start empty, and a channel's internalInit fills them; the tt channel reads them
     * from its JSON config.
     */
    protected String BANNER_AD_ID = ""; 
    protected String REWARDED_AD_ID = "";
    protected String INTERSTITIAL_AD_ID = "";

    /**
     * These event names travel as the "function" field of InternalSendMessage and never as the
     * outer message name.
     */
    protected final String ON_AD_LOADED = "onAdLoaded";
    protected final String ON_AD_CLOSED = "onAdClosed";
    protected final String ON_GRANT_REWARDS = "onGrantRewards";
    protected final String ON_AD_SHOW_FAILURE = "onAdShowFailure";

    protected final String ON_INITIALIZED = "onInitialized";
    protected final String ON_AD_CHANGED = "onAdChanged";

    /**
     * The loaded flags are written by channel load and show callbacks and are read by
     * hasRewardedVideoAd and hasInterstitialAd.
     */
    public boolean bHasLoadRewarded = false;
    protected boolean bHasLoadInterstitial = false;
    protected boolean bHasLoadInterstitialVideo = false;

    public AdsSdkBase()
    {
        // Every ad channel reports to this receiver name, so subclasses do not set it.
        UNITY_RECEIVE_MSG = "AdsSdkManager";
    }

    /**
     * These hooks do nothing on purpose: GameAds forwards lifecycle calls to whichever channel is
     * active, and a channel that needs one overrides it.
     */
    @Override
    public void onCreate(Bundle bundle) { }

    @Override
    public void onNewIntent(Intent intent) { }

    @Override
    public void onStop() { }

    @Override
    public void onDestroy() { }

    @Override
    public void onResume() { }

    @Override
    public void onPause() { }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }

    /**
     * Every ad event goes out as one ON_AD_CHANGED message. "function" names the event, and
     * "param" holds the payload as JSON, or the literal "{}" when params is null.
     */
    public void InternalSendMessage(String function, HashMap<String, Object> params)
    {
        HashMap<String, Object> rspParams = createRspParams();
        rspParams.put("function", function);
        rspParams.put("param", params == null ? "{}" : this.HashMap2Json(params));
        this.SendMessage(ON_AD_CHANGED, rspParams);
    }
    /**
     * Builds the payload from enum ordinals. For example, RewardedVideo with LoadFailure gives
     * name "rewardedvideo", adtype 0 and errcode 1, so the receiver's numbers depend on the order
     * of both enums.
     */
    public HashMap<String,Object> createRspParams(EAdType type, EAdError error)
    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", type.name().toLowerCase());
        map.put("adtype", type.ordinal());
        map.put("errcode", error.ordinal());
        return map;
    }
    //这个接口必须有,函数名必须是internalInit
    @Override protected void internalInit(String text){}

    /**
     * These are the operations GameAds forwards. A channel must implement each one, even as a
     * no-op.
     */
    public abstract void loadBanner();
    public abstract void showBanner();
    public abstract void hideBanner();

    public abstract void loadInterstitialAd();
    public abstract void showInterstitialAd();

    public abstract void loadRewardedVideoAd();
    public abstract void showRewardedVideoAd();

    public abstract boolean hasInterstitialAd();
    public abstract boolean hasRewardedVideoAd();
}
