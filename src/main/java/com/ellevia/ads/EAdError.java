/*
 * Lists the ad result codes; each is sent as its ordinal in "errcode", so Success is 0 and
 * reordering changes them.
 */
package com.ellevia.ads;

public enum EAdError {
    Success,
    LoadFailure,
    ShowFailure,
    GrantRewardFailure,
    InitializeFailure
}
