/*
 * Tests the Statistics static API against Umeng's game agent and common SDK, inside a
 * Robolectric-launched MainActivity. Reported events are read as the text lines logged under the
 * UMGameAgent tag. The signed-in profile is read from Umeng's own SharedPreferences.
 */
package com.ellevia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.ellevia.train.Game;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.service.UMGlobalContext;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    @Before
    public void launch() throws Exception {
        Game.launch();
    }

    private static void assertEvents(String... lines) {
        // The first logged line is the onResume from launching the activity, so it is dropped
        // before comparing.
        assertEquals(Arrays.asList(lines), Game.umengGame().subList(1, Game.umengGame().size()));
    }

    /** Waits for Umeng's worker to write the signed-in user id ("" once signed off) in its context. */
    private static void assertProfile(String userId) throws InterruptedException {
        SharedPreferences user = UMGlobalContext.getAppContext().getSharedPreferences("mobclick_agent_user_com.ellevia.train", 0);
        // Polls at most 100 times with 50 ms sleeps, about five seconds in all, because the id is
        // written on another thread after login or logout returns.
        for (int i = 0; i < 100 && !userId.equals(user.getString("au_u", "")); i++) {
            Thread.sleep(50);
        }
        assertEquals(userId, user.getString("au_u", ""));
    }

    @Test
    public void gameEventsReachUmengWithTheirAttributes() {
        Statistics.startGame("3");
        Statistics.finishGame("3");
        Statistics.gameFail("4", "timeout");
        Statistics.buttonClick("shop");

        // gameFail reports both its reason and its level, under the event name gameFailure.
        assertEvents("onEventObject startGame {level=3}", "onEventObject finishGame {level=3}",
                "onEventObject gameFailure {reason=timeout, level=4}", "onEventObject clickButton {button=shop}");
    }

    @Test
    public void emptyLevelOrButtonReportsNothing() {
        Statistics.startGame("");
        Statistics.finishGame(null);
        Statistics.gameFail("", "timeout");
        Statistics.buttonClick("");

        // An empty or null level or button reports nothing, so only the onResume from launch is
        // logged.
        assertEquals(Collections.singletonList("onResume"), Game.umengGame());
    }

    @Test
    public void customEventReportsNamedEventWithOrWithoutParams() {
        Statistics.customEvent("{\"name\":\"buy\",\"params\":{\"item\":\"sword\"}}");
        Statistics.customEvent("{\"name\":\"open\"}");

        // A custom event without params goes out through plain onEvent, not onEventObject.
        assertEvents("onEventObject buy {item=sword}", "onEvent open");
    }

    @Test
    public void loginAndLogoutSignTheProfileInAndOut() throws Exception {
        Statistics.login("player1");
        assertProfile("player1");

        Statistics.logout();
        assertProfile("");
    }

    @Test
    public void exitEndsTheSession() {
        Statistics.exit();

        assertEvents("onKillProcess");
    }

    @Test
    public void preInitGetsTheManifestsKeyAndChannel() {
        // With the current activity and Umeng's key and channel cleared, rerunning
        // Application.onCreate shows that pre-init reads both values from the manifest and needs
        // no activity.
        UnityPlayer.currentActivity = null;
        UMConfigure.sAppkey = null;
        UMConfigure.sChannel = null;

        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("5f0000000000000000000001", UMConfigure.sAppkey);
        assertEquals("Local", UMConfigure.sChannel);
    }
}
