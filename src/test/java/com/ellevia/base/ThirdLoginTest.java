/*
 * Tests the ThirdLogin static API over the device-local login channel. Each reply is read as the
 * latest message sent to LoginSdkManager under its callback name. Accounts persist in
 * SharedPreferences across Game.launch, so a relaunch behaves like an app restart on the same
 * device.
 */
package com.ellevia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.ellevia.ads.GameAds;
import com.ellevia.train.Game;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {
    /**
     * Reply codes are written out as plain ints, and each assertion compares them with the errcode
     * that the channel sends.
     */
    private static final int SUCCESS = 0;
    private static final int PAYMENT_FAILURE = 103;
    private static final int USER_NOT_LOGIN = 209;
    private static final int REQUEST_PARAM_ERROR = 212;

    @Before
    public void launch() throws Exception {
        Game.launch();
    }

    private static JSONObject last(String method) throws Exception {
        // Returns null when no such reply was sent, so a later getInt on it throws and fails the
        // test.
        return Game.last("LoginSdkManager", method);
    }

    private static JSONObject login() throws Exception {
        ThirdLogin.login();
        return last("onLogin");
    }

    @Test
    public void initReplies() throws Exception {
        ThirdLogin.init("{}");

        assertEquals(SUCCESS, last("onInitialized").getInt("errcode"));
    }

    @Test
    public void loginSignsInTheSameGuestAfterRestart() throws Exception {
        JSONObject first = login();
        assertEquals(SUCCESS, first.getInt("errcode"));
        assertEquals(EUserType.Guest.ordinal(), first.getInt("usertype"));
        assertTrue(first.getString("username").length() > 0);

        // Game.launch resets the static SDK holder but not the stored account, so the second login
        // must sign the same uid back in.
        Game.launch();
        assertEquals(first.getString("uid"), login().getString("uid"));
    }

    @Test
    public void logoutSignsOut() throws Exception {
        login();
        ThirdLogin.logout();

        assertEquals(SUCCESS, last("onLogout").getInt("errcode"));
        ThirdLogin.getUserInfo("{}");
        assertEquals(USER_NOT_LOGIN, last("onGetUserInfo").getInt("errcode"));
    }

    @Test
    public void callsBeforeLoginReplyUserNotLogin() throws Exception {
        // Nobody has signed in, so each of these calls must reply 209 under its own callback. The
        // pay params are valid JSON, so pay gets past parsing and reaches the sign-in check.
        ThirdLogin.logout();
        ThirdLogin.getUserInfo("{}");
        ThirdLogin.realAuthorize();
        ThirdLogin.upgradeAccount();
        ThirdLogin.pay("{\"order\":\"o1\"}");

        for (String method : new String[] {"onLogout", "onGetUserInfo", "onRealAuthorized", "onUpgradeAccount", "onPayment"}) {
            assertEquals(method, USER_NOT_LOGIN, last(method).getInt("errcode"));
        }
        assertFalse(ThirdLogin.isRealAuth());
    }

    @Test
    public void switchAccountSignsIntoANewAccount() throws Exception {
        String uid = login().getString("uid");
        ThirdLogin.switchAccount();

        JSONObject switched = last("onSwitchAccount");
        assertEquals(SUCCESS, switched.getInt("errcode"));
        // Switching creates a fresh account, and a later login keeps it, because the new uid is
        // the one now stored.
        assertNotEquals(uid, switched.getString("uid"));
        assertEquals(switched.getString("uid"), login().getString("uid"));
    }

    @Test
    public void userInfoHoldsRoleZoneAndUpgrades() throws Exception {
        login();
        ThirdLogin.createRole("{\"role\":\"knight\"}");
        ThirdLogin.notifyZone("{\"zone\":\"z1\"}");
        ThirdLogin.realAuthorize();
        ThirdLogin.upgradeAccount();
        ThirdLogin.getUserInfo("{}");

        assertEquals(SUCCESS, last("onRealAuthorized").getInt("errcode"));
        assertTrue(ThirdLogin.isRealAuth());
        assertEquals(EUserType.Normal.ordinal(), last("onUpgradeAccount").getInt("usertype"));
        JSONObject info = last("onGetUserInfo");
        assertEquals(EUserType.Normal.ordinal(), info.getInt("usertype"));
        assertTrue(info.getBoolean("isRealAuth"));
        // Role and zone come back as the exact strings passed to createRole and notifyZone, not
        // parsed.
        assertEquals("{\"role\":\"knight\"}", info.getString("role"));
        assertEquals("{\"zone\":\"z1\"}", info.getString("zone"));
    }

    @Test
    public void payAnswersUnpaidOrRejectsBadParams() throws Exception {
        // Bad JSON is rejected before anyone has signed in, because pay parses its params before
        // checking sign-in.
        ThirdLogin.pay("not json");
        assertEquals(REQUEST_PARAM_ERROR, last("onPayment").getInt("errcode"));

        login();
        ThirdLogin.pay("{\"order\":\"o1\"}");
        JSONObject payment = last("onPayment");
        assertEquals(PAYMENT_FAILURE, payment.getInt("errcode"));
        // The parsed order is echoed whole under "order", even though the payment is refused.
        assertEquals("o1", payment.getJSONObject("order").getString("order"));
    }

    @Test
    public void userCenterShowsTheSignedInAccount() throws Exception {
        String uid = login().getString("uid");
        ThirdLogin.showUserCenter();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains(uid));
    }

    @Test
    public void exitReplies() throws Exception {
        ThirdLogin.exit();

        assertEquals(SUCCESS, last("onExit").getInt("errcode"));
    }

    @Test
    public void loginRepliesReachLoginSdkManagerAfterAdsInit() throws Exception {
        // An ads init before login must not divert login replies, so both managers still get their
        // own messages.
        GameAds.init("TT", "{\"app_id\":\"1\",\"isDebug\":false,\"banner\":\"b\",\"rewarded\":\"r\",\"interstitial\":\"i\"}");
        login();

        assertEquals(SUCCESS, last("onLogin").getInt("errcode"));
        assertEquals(1, Game.adEvents("onInitialized").size());
    }
}
