package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ByteDance ad SDK (an ad service, not served): the constants that the ad
 * channel passes.
 */
public class TTAdConstant {
    public static final int VERTICAL = 1;

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
