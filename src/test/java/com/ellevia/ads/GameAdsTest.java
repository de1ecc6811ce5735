/*
 * Tests the ad plug-in's static GameAds API inside a Robolectric-launched MainActivity. Each reply
 * is read back through Game.adEvents, grouped by the event's function name and kept in the order
 * sent. Every test calls init first, because the load, show and has calls act on the ads set up by
 * that call. Game.launch runs before each test, so events and ad state from earlier tests never
 * leak in.
 */
package com.ellevia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ellevia.train.Game;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {
    /**
     * Holds an app id, the debug flag and one code id for each of the three ad kinds. Other tests
     * build their missing-key and empty-id cases by changing this shape.
     */
    private static final String PARAMS = "{\"app_id\":\"5000001\",\"isDebug\":true,\"banner\":\"b1\",\"rewarded\":\"r1\",\"interstitial\":\"i1\"}";
    private Activity activity;

    @Before
    public void launch() throws Exception {
        // Game.launch clears the static SDK holders and the shared log, so each test counts only
        // its own replies.
        activity = Game.launch().get();
    }

    /**
     * Replies carry adtype and errcode as plain ints, so the expected enums are compared by
     * ordinal; reordering either enum changes the numbers on the wire.
     */
    private static void assertReply(JSONObject param, EAdType type, EAdError error) throws Exception {
        assertEquals(type.ordinal(), param.getInt("adtype"));
        assertEquals(error.ordinal(), param.getInt("errcode"));
    }

    /**
     * The most recent reply for the function; List.get(-1) throws when none was sent, which fails
     * the test rather than returning null.
     */
    private static JSONObject last(String function) throws Exception {
        List<JSONObject> events = Game.adEvents(function);
        return events.get(events.size() - 1);
    }

    @Test
    public void initRepliesOnce() throws Exception {
        GameAds.init("TT", PARAMS);

        List<JSONObject> replies = Game.adEvents("onInitialized");
        assertEquals(1, replies.size());
        assertEquals(EAdError.Success.ordinal(), replies.get(0).getInt("errcode"));
    }

    @Test
    public void initWithMissingKeyRepliesInitializeFailure() throws Exception {
        // The three code-id keys are left out, so init must answer InitializeFailure once, and its
        // message must name the first missing key, "banner".
        GameAds.init("TT", "{\"app_id\":\"5000001\",\"isDebug\":true}");

        List<JSONObject> replies = Game.adEvents("onInitialized");
        assertEquals(1, replies.size());
        assertEquals(EAdError.InitializeFailure.ordinal(), replies.get(0).getInt("errcode"));
        assertTrue(replies.get(0).getString("errmsg").contains("banner"));
    }

    @Test
    public void emptyOrUnknownChannelCreatesNothing() throws Exception {
        // An empty channel, empty params or an unknown channel name must not reach any ad SDK, so
        // no onInitialized reply is expected for these three calls.
        GameAds.init("", PARAMS);
        GameAds.init("TT", "");
        GameAds.init("Nowhere", PARAMS);
        assertTrue(Game.adEvents("onInitialized").isEmpty());

        // A valid init after the rejected ones still replies, so the rejected calls left nothing
        // behind that blocks a later init.
        GameAds.init("TT", PARAMS);
        assertEquals(1, Game.adEvents("onInitialized").size());
    }

    @Test
    public void bannerShowsInBottomContainerAndHides() throws Exception {
        GameAds.init("TT", PARAMS);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is expected to be the last child added to the content view during
        // init.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);

        // showBanner is called with no loadBanner before it, and one banner view of width 640 must
        // still appear.
        GameAds.showBanner();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(640, container.getChildAt(0).getLayoutParams().width);

        GameAds.hideBanner();
        assertEquals(View.GONE, container.getVisibility());

        // After hide, a load and a second show must still leave exactly one child, so showing
        // again replaces the banner view instead of stacking a new one.
        GameAds.loadBanner();
        assertReply(last("onAdLoaded"), EAdType.Banner, EAdError.Success);
        GameAds.showBanner();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void rewardedVideoLoadsShowsOnceAndGrantsReward() throws Exception {
        GameAds.init("TT", PARAMS);
        GameAds.loadRewardedVideoAd();
        assertReply(last("onAdLoaded"), EAdType.RewardedVideo, EAdError.Success);
        assertTrue(GameAds.hasRewardedVideoAd());

        // One show must send onGrantRewards with amount 1 and name "reward", then onAdClosed;
        // afterwards hasRewardedVideoAd is false, so each loaded ad plays only once.
        GameAds.showRewardedVideoAd();
        JSONObject reward = last("onGrantRewards");
        assertReply(reward, EAdType.RewardedVideo, EAdError.Success);
        assertEquals(1, reward.getInt("amount"));
        assertEquals("reward", reward.getString("rewardName"));
        assertReply(last("onAdClosed"), EAdType.RewardedVideo, EAdError.Success);
        assertFalse(GameAds.hasRewardedVideoAd());
    }

    @Test
    public void interstitialLoadsAndShowsOnce() throws Exception {
        GameAds.init("TT", PARAMS);
        GameAds.loadInterstitialAd();
        assertReply(last("onAdLoaded"), EAdType.Interstitial, EAdError.Success);
        assertTrue(GameAds.hasInterstitialAd());

        GameAds.showInterstitialAd();
        assertReply(last("onAdClosed"), EAdType.Interstitial, EAdError.Success);
        assertFalse(GameAds.hasInterstitialAd());
    }

    @Test
    public void loadsWithEmptyCodeIdFail() throws Exception {
        // Every code id is empty and debug is off, so each load must fail. The three onAdLoaded
        // replies come back in call order: Banner, RewardedVideo, Interstitial.
        GameAds.init("TT", "{\"app_id\":\"5000001\",\"isDebug\":false,\"banner\":\"\",\"rewarded\":\"\",\"interstitial\":\"\"}");

        GameAds.loadBanner();
        GameAds.loadRewardedVideoAd();
        GameAds.loadInterstitialAd();
        List<JSONObject> loads = Game.adEvents("onAdLoaded");
        assertEquals(3, loads.size());
        assertReply(loads.get(0), EAdType.Banner, EAdError.LoadFailure);
        assertReply(loads.get(1), EAdType.RewardedVideo, EAdError.LoadFailure);
        assertReply(loads.get(2), EAdType.Interstitial, EAdError.LoadFailure);
        assertFalse(GameAds.hasRewardedVideoAd());
        assertFalse(GameAds.hasInterstitialAd());
    }

    @Test
    public void showBeforeLoadDoesNothing() throws Exception {
        GameAds.init("TT", PARAMS);

        // Showing before any load must emit neither a close nor a reward event.
        GameAds.showRewardedVideoAd();
        GameAds.showInterstitialAd();
        assertTrue(Game.adEvents("onAdClosed").isEmpty());
        assertTrue(Game.adEvents("onGrantRewards").isEmpty());
    }
}
