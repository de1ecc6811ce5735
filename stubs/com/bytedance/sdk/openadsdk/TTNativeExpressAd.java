/*
 * render passes a grey view of the accepted size to onRenderSuccess, where the real SDK renders
 * the ad content; setSlideIntervalTime and setDislikeCallback do nothing.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ByteDance ad SDK (an ad service, not served): a banner whose render hands a
 * plain grey view of the accepted size to the listener.
 */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    public void setSlideIntervalTime(int intervalMillis) { }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) { }

    public void render() {
        if (listener == null) {
            return;
        }
        View view = new View(context);
        view.setBackgroundColor(Color.GRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) slot.acceptedWidth, (int) slot.acceptedHeight));
        listener.onRenderSuccess(view, slot.acceptedWidth, slot.acceptedHeight);
    }

    public void destroy() {
        listener = null;
    }
}
