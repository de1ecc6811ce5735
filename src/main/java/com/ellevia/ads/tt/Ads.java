/*
 * Implements the ad channel on the open ad SDK. internalInit reads a JSON config, initializes the
 * SDK, creates the banner container and the ad loader, then reports ON_INITIALIZED. Each load
 * posts to the UI thread and reports its result as ON_AD_LOADED. Video ads are held from their
 * load callback until they are shown once, and flags decide whether a show is allowed.
 * isShowBanner records what the caller last asked for, because the banner load and render
 * callbacks arrive later and must decide whether to attach the view.
 */
package com.ellevia.ads.tt;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ellevia.ads.AdsSdkBase;
import com.ellevia.ads.EAdError;
import com.ellevia.ads.EAdType;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Channel for the ByteDance open ad SDK: banner, rewarded video, and interstitial through the
 * SDK's full-screen video ad.
 */
public class Ads extends AdsSdkBase
{
    /**
     * mTTAdNative issues every ad request and is set only when init succeeds; before that, or
     * after onDestroy, it is null.
     */
    protected TTAdNative mTTAdNative = null;

    /**
     * The banner is shown and hidden through this container's visibility, not by removing the ad.
     */
    protected LinearLayout mBannerContainer = null;
    protected TTNativeExpressAd mBannerAd = null;

    /**
     * Each video ad is stored by its load callback and set back to null when it is shown or a new
     * load begins.
     */
    TTRewardVideoAd mRewardedVideoAd = null;
    TTFullScreenVideoAd mInterstitialAd = null;

    /**
     * The banner load and render callbacks read this flag because they may run after showBanner or
     * hideBanner has been called.
     */
    boolean isShowBanner = false;

    @Override
    protected void internalInit(String params) {
        // This map becomes the payload of ON_INITIALIZED in both the success and the failure
        // branch, carrying errcode and errmsg.
        HashMap<String, Object> rspParams = this.createRspParams();
        try {
            final JSONObject jsObject = new JSONObject(params);

            // getString and getBoolean throw when a key is missing, so the config needs all of
            // app_id, isDebug, banner, rewarded and interstitial; otherwise the catch reports
            // InitializeFailure.
            String appId = jsObject.getString("app_id");
            boolean bDebug = jsObject.getBoolean("isDebug");

            this.BANNER_AD_ID = jsObject.getString("banner");
            this.REWARDED_AD_ID = jsObject.getString("rewarded");
            this.INTERSTITIAL_AD_ID = jsObject.getString("interstitial");

            TTAdSdk.init(mCurrentActivity, new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(true)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true)
                    .debug(bDebug)
                    .directDownloadNetworkType(4, 3, 5)
                    .supportMultiProcess(false)
                    .needClearTaskReset()
                    .build());

            // The banner container and mTTAdNative are set only here. loadBanner, showBanner,
            // hideBanner and the video loads need a successful init first.
            this.createBannerContainer();
            TTAdSdk.getAdManager().requestPermissionIfNecessary(mCurrentActivity);
            this.mTTAdNative = TTAdSdk.getAdManager().createAdNative(mCurrentActivity);
            // Success is recorded only after the SDK, the container and the loader are all set up.
            rspParams.put("errcode", EAdError.Success.ordinal());
            rspParams.put("errmsg", "initialized success");
            this.bInitialized = true;
        } catch (Exception e) {
            rspParams.put("errcode", EAdError.InitializeFailure.ordinal());
            rspParams.put("errmsg", "initialized failure with => " + e.getMessage());
            e.printStackTrace();
        }
        this.InternalSendMessage(ON_INITIALIZED, rspParams);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The banner ad is destroyed before its reference is dropped, so its resources are
        // released first.
        if(mBannerAd != null) { mBannerAd.destroy(); }

        this.mRewardedVideoAd = null;
        this.mInterstitialAd = null;
        this.mBannerAd = null;
        this.mBannerContainer = null;
        this.mTTAdNative = null;
    }

    @Override
    public void loadBanner() {

        mCurrentActivity.runOnUiThread(() -> {
            // Removing the old views first means a failed load leaves no stale banner on screen.
            mBannerContainer.removeAllViews();

            // This requests one banner at an accepted size of 640 by 100.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(BANNER_AD_ID)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(640, 100)
                    .build();

            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    mBannerContainer.removeAllViews();
                    // A load error clears the container again and reports Banner LoadFailure.
                    InternalSendMessage(ON_AD_LOADED, createRspParams(EAdType.Banner, EAdError.LoadFailure));
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // An empty result sends no message at all.
                    if(list == null || list.size() == 0) {return;}
                    // The previous banner is destroyed before it is replaced, so at most one
                    // banner ad is held.
                    if(mBannerAd != null) { mBannerAd.destroy(); }
                    mBannerAd = list.get(0);
                    // 30 * 1000 is 30,000, passed as the slide interval.
                    mBannerAd.setSlideIntervalTime(30 * 1000);

                    setBannerInteraction(mBannerAd);
                    // When a show is pending, the banner is rendered and onRenderSuccess attaches
                    // the view, with no Success message sent here; otherwise the caller is only
                    // told the banner is loaded.
                    if(isShowBanner) {
                        mBannerAd.render();
                        mBannerContainer.setVisibility(View.VISIBLE);
                    }else {
                        InternalSendMessage(ON_AD_LOADED, createRspParams(EAdType.Banner, EAdError.Success));
                    }
                }
            });
        });
    }

    @Override
    public void showBanner() {
        // Remember that it should be shown, so onRenderSuccess attaches it. No banner yet: load,
        // and the load callback renders it.
        isShowBanner = true;
        if(mBannerAd == null)
        {
            this.loadBanner();
            return;
        }
        // An already-loaded banner is rendered again on each show, and the view is attached in
        // onRenderSuccess.
        mCurrentActivity.runOnUiThread(() -> {
            mBannerAd.render();
            mBannerContainer.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void hideBanner() {
        // Clearing the flag first stops a render that finishes later from attaching the view; the
        // container is only hidden with GONE.
        isShowBanner = false;
        mCurrentActivity.runOnUiThread(() -> { mBannerContainer.setVisibility(View.GONE); });
    }

    @Override
    public void loadInterstitialAd() {
        // As with the rewarded video: a cached ad is kept, and Success comes once it is cached.
        if(this.bHasLoadInterstitial) { return; }

        // The old reference is dropped before the new request, so the ad can't be shown from the
        // previous load.
        this.mInterstitialAd = null;
        mCurrentActivity.runOnUiThread(() -> {
            mTTAdNative.loadFullScreenVideoAd(createVideoAdSlot(INTERSTITIAL_AD_ID), new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    bHasLoadInterstitial = false;
                    InternalSendMessage(ON_AD_LOADED, createRspParams(EAdType.Interstitial, EAdError.LoadFailure));
                }

                @Override
                public void onFullScreenVideoCached() {
                    // Only caching sets the flag and sends Success; the load callback stores the
                    // ad but doesn't mark it ready.
                    bHasLoadInterstitial = true;
                    InternalSendMessage(ON_AD_LOADED, createRspParams(EAdType.Interstitial, EAdError.Success));
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    mInterstitialAd = ttFullScreenVideoAd;
                }
            });
        });
    }

    @Override
    public void showInterstitialAd() {
        // The show needs both the stored ad and the cached flag; otherwise it returns without
        // sending a message.
        if(mInterstitialAd == null || !bHasLoadInterstitial) { return; }

        mCurrentActivity.runOnUiThread(() -> {
            // The interaction listener is attached at show time, so close and error events reach
            // the caller.
            mInterstitialAd.setFullScreenVideoAdInteractionListener(mInterstitialListener);
            mInterstitialAd.showFullScreenVideoAd(mCurrentActivity);
            // Shown once, like the rewarded video.
            mInterstitialAd = null;
            bHasLoadInterstitial = false;
        });
    }

    @Override
    public boolean hasInterstitialAd() {
        // This reflects only whether the ad is cached, as set by the load callbacks and cleared by
        // a show.
        return this.bHasLoadInterstitial;
    }

    @Override
    public boolean hasRewardedVideoAd() {
        return this.bHasLoadRewarded;
    }

    @Override
    public void loadRewardedVideoAd() {
        // An ad that is already cached is kept; this returns without a new request or a message.
        if(this.bHasLoadRewarded) { return; }

        this.mRewardedVideoAd = null;
        this.bHasLoadRewarded = false;
        mCurrentActivity.runOnUiThread(() -> {
            // The flow matches the interstitial: onRewardVideoAdLoad stores the ad, and
            // onRewardVideoCached marks it ready and reports Success.
            mTTAdNative.loadRewardVideoAd(createVideoAdSlot(REWARDED_AD_ID), new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    bHasLoadRewarded = false;
                    InternalSendMessage(ON_AD_LOADED, createRspParams(EAdType.RewardedVideo, EAdError.LoadFailure));
                }

                @Override
                public void onRewardVideoCached() {
                    bHasLoadRewarded = true;
                    InternalSendMessage(ON_AD_LOADED, createRspParams(EAdType.RewardedVideo, EAdError.Success));
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                    mRewardedVideoAd = ttRewardVideoAd;
                }
            });
        });
    }

    @Override
    public void showRewardedVideoAd() {
        if(mRewardedVideoAd == null || !bHasLoadRewarded) { return; }

        mCurrentActivity.runOnUiThread(() -> {
            // The shared rewarded listener is attached here; it sends close, error and reward
            // events for whichever ad is showing.
            mRewardedVideoAd.setRewardAdInteractionListener(mRewardedVideoListener);
            mRewardedVideoAd.showRewardVideoAd(mCurrentActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Each ad is shown once, so the caller must load again before hasRewardedVideoAd
            // returns true.
            mRewardedVideoAd = null;
            bHasLoadRewarded = false;
        });
    }

    /**
     * Rewarded and interstitial requests share this slot: an accepted size of 500 by 500 and
     * vertical orientation.
     */
    private AdSlot createVideoAdSlot(String codeId) {
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
    }

    /**
     * The container is created once during init and added over the activity's content. It is full
     * width and pinned to the bottom, with 5 pixel margins on the left, right and bottom.
     */
    private void createBannerContainer(){
        mBannerContainer = new LinearLayout(mCurrentActivity.getApplicationContext());
        mBannerContainer.setOrientation(LinearLayout.VERTICAL);
        mBannerContainer.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,//宽度
                FrameLayout.LayoutParams.WRAP_CONTENT//高度
        );
        layoutParams.setMargins(5, 0, 5, 5);
        layoutParams.gravity = Gravity.BOTTOM;
        mCurrentActivity.addContentView(mBannerContainer, layoutParams);
    }
    /**
     * Wires a banner's render and dislike callbacks; loadBanner calls it for each new banner.
     */
    final void setBannerInteraction(TTNativeExpressAd bannerAd) {
        //设置广告互动监听回调
        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }
            @Override
            public void onAdShow(View view, int type) {
            }
            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure is reported on ON_AD_LOADED as ShowFailure, not on
                // ON_AD_SHOW_FAILURE.
                InternalSendMessage(ON_AD_LOADED, createRspParams(EAdType.Banner, EAdError.ShowFailure));
            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The view is attached only if the banner is still wanted, and the old views are
                // removed so the container holds just one banner.
                if(isShowBanner) {
                    mBannerContainer.removeAllViews();
                    mBannerContainer.setVisibility(View.VISIBLE);
                    mBannerContainer.addView(view);
                }
            }
        });
        //使用默认个性化模板中默认dislike弹出样式
        bannerAd.setDislikeCallback(mCurrentActivity, new TTAdDislike.DislikeInteractionCallback() {
            // Choosing a dislike reason goes through hideBanner, which also clears isShowBanner,
            // so a later render won't attach the view.
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                hideBanner();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });

    }
    /**
     * One listener instance is reused for every rewarded ad shown.
     */
    private TTRewardVideoAd.RewardAdInteractionListener mRewardedVideoListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() { }
        @Override
        public void onAdVideoBarClick()
        { }
        @Override
        public void onAdClose() { InternalSendMessage(ON_AD_CLOSED, createRspParams(EAdType.RewardedVideo, EAdError.Success)); }
        @Override
        public void onVideoComplete() { }
        @Override
        public void onVideoError() { InternalSendMessage(ON_AD_SHOW_FAILURE, createRspParams(EAdType.RewardedVideo, EAdError.ShowFailure)); }
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
            // The reward outcome follows rewardVerify. For example, true with amount 10 and name
            // "coin" sends errcode 0, amount 10 and rewardName "coin"; false sends
            // GrantRewardFailure with the same fields.
            HashMap<String, Object> rspParams = createRspParams(EAdType.RewardedVideo, rewardVerify ? EAdError.Success : EAdError.GrantRewardFailure);
            rspParams.put("amount", rewardAmount);
            rspParams.put("rewardName", rewardName);
            InternalSendMessage(ON_GRANT_REWARDS, rspParams);
        }
        @Override
        public void onSkippedVideo() { }
    };
    /**
     * Attached to each interstitial just before it is shown.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mInterstitialListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public void onAdShow() { }
        @Override
        public void onAdClose() { InternalSendMessage(ON_AD_CLOSED, createRspParams(EAdType.Interstitial, EAdError.Success)); }
        @Override
        public void onVideoComplete() { }
        @Override
        public void onVideoError() { InternalSendMessage(ON_AD_SHOW_FAILURE, createRspParams(EAdType.Interstitial, EAdError.ShowFailure)); }
    };
}
