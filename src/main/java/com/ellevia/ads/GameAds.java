/*
 * Provides a static entry point for ads that forwards calls to one channel chosen at run time.
 * init builds the channel class from its name and keeps it in the static mAds field. The static ad
 * methods and the instance lifecycle methods both forward to that shared channel. While no channel
 * exists, they do nothing, or return false for the has-methods. init must succeed before any ad
 * call has an effect, and onDestroy clears the channel so that init can pick one again.
 */
package com.ellevia.ads;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ellevia.base.SdkInterface;
import com.ellevia.base.Utils;

public class GameAds implements SdkInterface {
	/**
	 * Both fields are static, so the singleton's lifecycle methods and the static ad methods reach
	 * the same channel.
	 */
	private static GameAds ins = null;
	private static AdsSdkBase mAds = null;
	/**
	 * The instance is created on the first call, and again after onDestroy has cleared it.
	 */
	public static GameAds getInstance(){
		if(ins == null) { ins = new GameAds(); }
		return ins;
	}
	/**
	 * onCreate is not forwarded to the channel.
	 */
	@Override
	public void onCreate(Bundle bundle) {

	}

	@Override
	public void onNewIntent(Intent intent) {
		if(mAds != null) { mAds.onNewIntent(intent); }
	}

	@Override
	public void onDestroy() {
		if(mAds != null) { mAds.onDestroy(); }
		// Clearing both fields lets the next init create a new channel and the next getInstance
		// create a new object.
		mAds = null; ins = null;
	}

	@Override
	public void onStop() {
		if(mAds != null) { mAds.onStop(); }
	}

	@Override
	public void onPause() {
		if(mAds != null) { mAds.onPause(); }
	}

	@Override
	public void onResume() {
		if(mAds != null) { mAds.onResume(); }
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(mAds != null) { mAds.onActivityResult(requestCode,resultCode,data); }
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if(mAds != null) { mAds.onRequestPermissionsResult(requestCode,permissions,grantResults); }
	}

	public static void init(String channel,String params) {
		// A second init is ignored while a channel is active, even if it names a different
		// channel.
		if(mAds != null) { return; }
		if(channel == null || channel.length() <= 0) { Log.e("Unity", "please provider ads channel"); return; }
		// Without params the channel has nothing to configure, so init stops before creating any
		// class.
		if(params == null || params.length() <= 0) { Log.e("Unity", "please pass params"); return; }
		
		// The channel picks the class. For example, "TT" loads com.ellevia.ads.tt.Ads, which
		// must extend AdsSdkBase. A null result leaves mAds null, so init can be called again.
		mAds = (AdsSdkBase)Utils.CreateClassInstance( String.format("com.ellevia.ads.%s.Ads", channel.toLowerCase()));
		if(mAds != null) { mAds.init(params); }
		else { Log.e("Unity", String.format("create com.ellevia.ads.%s failure", channel.toLowerCase())); }
	}

	public static void loadBanner() { if(mAds != null) { mAds.loadBanner(); } }
	public static void showBanner() { if(mAds != null) { mAds.showBanner(); } }
	public static void hideBanner() { if(mAds != null) { mAds.hideBanner(); } }
	/**
	 * The has-methods answer false while no channel is loaded, the same as "nothing loaded yet".
	 */
	public static boolean hasInterstitialAd() { return mAds != null ? mAds.hasInterstitialAd() : false; }
	public static void loadInterstitialAd() { if(mAds != null) { mAds.loadInterstitialAd(); } }
	public static void showInterstitialAd() { if(mAds != null) { mAds.showInterstitialAd(); } }
	public static boolean hasRewardedVideoAd() { return mAds != null ? mAds.hasRewardedVideoAd() : false; }
	public static void loadRewardedVideoAd() { if(mAds != null) { mAds.loadRewardedVideoAd(); } }
	public static void showRewardedVideoAd() { if(mAds != null) { mAds.showRewardedVideoAd(); } }
}
