/*
 * Lists the ad kinds, sent as an ordinal and a lowercase name, so Banner gives adtype 3 and
 * "banner".
 */
package com.ellevia.ads;

public enum EAdType {
    RewardedVideo,
    Interstitial,
    InterstitialVideo,
    Banner
}
