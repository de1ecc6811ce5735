package com.ellevia.train;

import com.ellevia.ads.GameAds;
import com.ellevia.base.Clipboard;
import com.ellevia.base.Statistics;
import com.ellevia.base.ThirdLogin;
import com.ellevia.base.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: it does Unity's part and no more. Robolectric launches MainActivity from
 * the app's manifest, then the plug-in's static API is called as the game's C# scripts call it,
 * and the Unity stand-in prints what comes back. It asserts nothing, and the plain test command
 * does not run it: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("App " + Utils.AndroidGetAppPackageName() + " version " + Utils.AndroidGetBuildVersion()
                + ", channel " + Utils.AndroidGetChannel() + ", statistics " + Utils.AndroidGetStatistic()
                + " (created: " + Statistics.hasStatistics() + ")");

        ThirdLogin.init("{}");
        ThirdLogin.login();
        ThirdLogin.getUserInfo("{}");
        ThirdLogin.pay("{\"order\":\"1001\",\"amount\":600}");

        GameAds.init("TT", "{\"app_id\":\"5000001\",\"isDebug\":true,\"banner\":\"945000001\",\"rewarded\":\"945000002\",\"interstitial\":\"945000003\"}");
        GameAds.showBanner();
        GameAds.loadRewardedVideoAd();
        GameAds.showRewardedVideoAd();

        Statistics.login("player1");
        Statistics.startGame("1");
        Statistics.finishGame("1");

        Clipboard.AndroidSetMsgToClipboard("invite code 42");
        System.out.println("Clipboard: " + Clipboard.AndroidGetMsgFromClipboard());
        System.out.println("Install update: " + Utils.AndroidInstallApplication(""));
    }
}
