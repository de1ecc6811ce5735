package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ByteDance ad SDK (an ad service, not served): no ad network is reached; init
 * only logs the app id.
 */
public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init app_id=" + config.appId);
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
