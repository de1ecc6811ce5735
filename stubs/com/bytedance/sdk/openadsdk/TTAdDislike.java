package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ByteDance ad SDK (an ad service, not served): the player's "not interested"
 * answers to an ad.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);
        void onCancel();
        void onRefuse();
    }
}
