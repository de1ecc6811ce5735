package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the ByteDance ad SDK (an ad service, not served): showing plays the video through
 * at once.
 */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (listener == null) {
            return;
        }
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onAdClose();
    }
}
