/*
 * Signs the player into one account kept on the device in SharedPreferences, and answers each
 * request by sending an event whose params carry an error code and message. login reuses the
 * stored account or first creates a guest, while switchAccount always replaces it with a new
 * guest; signIn then copies the stored values into memory. Calls that need a player run
 * replyNotLogin first. logout clears only the in-memory copy, so the next login brings back the
 * same stored account.
 */
package com.ellevia.third.local;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.ellevia.base.EUserType;
import com.ellevia.base.LoginSdkBase;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "Local" channel: a plain stand-in for a channel's sign-in service, as this channel has no
 * outside SDK. Its account lives on the device (SharedPreferences), so the same account comes back
 * after a restart. There is no billing service, so every payment answers unpaid.
 */
public class Login extends LoginSdkBase {
    private static final String SDK_VERSION = "1.0.0";
    private static final String PREFS_NAME = "com.ellevia.third.local";
    private static final String KEY_UID = "uid";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_USER_TYPE = "usertype";
    private static final String KEY_REAL_AUTH = "realauth";
    private static final String KEY_ROLE = "role";
    private static final String KEY_ZONE = "zone";

    /**
     * Starts as Unknown and returns to Unknown on logout; signIn reads it from the store, using
     * Guest when no type is stored.
     */
    private EUserType userType = EUserType.Unknown;

    @Override
    protected void internalInit(String params) {
        bInitialized = true;
        SendMessage(ON_SDK_INITIALIZED, createRspParams(SUCCESS, "initialized success"));
    }

    @Override
    public void login() {
        // A guest is made only when no uid is stored; otherwise the stored account is signed back
        // in unchanged.
        if (!getAccount().contains(KEY_UID)) {
            createGuest();
        }
        signIn();
        SendMessage(ON_LOGIN, createUserParams(SUCCESS, "login success"));
    }

    @Override
    public void logout() {
        if (replyNotLogin(ON_LOGOUT)) {
            return;
        }
        // Only memory is cleared, and the stored keys stay, so a later login() restores this uid,
        // name, type and real-name flag.
        uid = "";
        username = "";
        userType = EUserType.Unknown;
        isRealAuth = false;
        SendMessage(ON_LOGOUT, createRspParams(SUCCESS, "logout success"));
    }

    @Override
    public void switchAccount() {
        // createGuest clears the whole store first, so the previous account's role, zone and
        // real-name state are gone for good.
        createGuest();
        signIn();
        SendMessage(ON_SWITCH_ACCOUNT, createUserParams(SUCCESS, "switch account success"));
    }

    @Override
    public void getUserInfo(String params) {
        if (replyNotLogin(ON_GET_USER_INFO)) {
            return;
        }
        HashMap<String, Object> rspParams = createUserParams(SUCCESS, "");
        rspParams.put("isRealAuth", isRealAuth);
        rspParams.put(KEY_ROLE, getAccount().getString(KEY_ROLE, ""));
        rspParams.put(KEY_ZONE, getAccount().getString(KEY_ZONE, ""));
        SendMessage(ON_GET_USER_INFO, rspParams);
    }

    @Override
    public void realAuthorize() {
        if (replyNotLogin(ON_REAL_AUTHORIZED)) {
            return;
        }
        // The in-memory flag is what getUserInfo reports, so it is set as well as stored.
        isRealAuth = true;
        getAccount().edit().putBoolean(KEY_REAL_AUTH, true).apply();
        SendMessage(ON_REAL_AUTHORIZED, createRspParams(SUCCESS, "real authorized"));
    }

    @Override
    public void upgradeAccount() {
        if (replyNotLogin(ON_UPGRADE_ACCOUNT)) {
            return;
        }
        userType = EUserType.Normal;
        // The type is stored by enum name so that signIn's valueOf can read it back; replies send
        // its ordinal instead.
        getAccount().edit().putString(KEY_USER_TYPE, userType.name()).apply();
        SendMessage(ON_UPGRADE_ACCOUNT, createUserParams(SUCCESS, "upgrade account success"));
    }

    @Override
    public void pay(String paramsStr) {
        JSONObject order;
        try {
            // Parsing comes before the login check, so malformed params get REQUEST_PARAM_ERROR
            // even when nobody is signed in.
            order = new JSONObject(paramsStr);
        } catch (JSONException e) {
            SendMessage(ON_PAYMENT, createRspParams(REQUEST_PARAM_ERROR, "pay params are not JSON"));
            return;
        }
        if (replyNotLogin(ON_PAYMENT)) {
            return;
        }
        // Any signed-in player with valid JSON gets PAYMENT_FAILURE, with the parsed order echoed
        // under "order".
        HashMap<String, Object> rspParams = createRspParams(PAYMENT_FAILURE, "no billing service on this channel");
        rspParams.put("order", order);
        SendMessage(ON_PAYMENT, rspParams);
    }

    @Override
    public void createRole(String paramsStr) {
        // This call has no login check and sends no reply; getUserInfo returns this raw string as
        // "role".
        getAccount().edit().putString(KEY_ROLE, paramsStr).apply();
    }

    @Override
    public void notifyZone(String paramsStr) {
        getAccount().edit().putString(KEY_ZONE, paramsStr).apply();
    }

    @Override
    public void exit() {
        SendMessage(ON_EXIT_SDK, createRspParams(SUCCESS, "exit"));
    }

    @Override
    public void setShowFloatView(boolean isVisible) {
        bShowFloatView = isVisible;
    }

    @Override
    public void showUserCenter() {
        // Android views must be built on the UI thread, so the dialog is posted there.
        mCurrentActivity.runOnUiThread(() -> new AlertDialog.Builder(mCurrentActivity)
                .setTitle(username)
                .setMessage("uid: " + uid)
                .setPositiveButton(android.R.string.ok, null)
                .show());
    }

    @Override
    public String getSdkVersion() {
        return SDK_VERSION;
    }

    private SharedPreferences getAccount() {
        return mCurrentActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void signIn() {
        SharedPreferences prefs = getAccount();
        uid = prefs.getString(KEY_UID, "");
        username = prefs.getString(KEY_USERNAME, "");
        // valueOf throws IllegalArgumentException if the stored name matches no EUserType
        // constant.
        userType = EUserType.valueOf(prefs.getString(KEY_USER_TYPE, EUserType.Guest.name()));
        isRealAuth = prefs.getBoolean(KEY_REAL_AUTH, false);
    }

    /**
     * Makes a new Guest the device's account, with no role, zone or real-name state yet.
     */
    private void createGuest() {
        // Hyphens are removed, leaving 32 hex characters; for example, a uid starting "123e4567"
        // gives the username "Guest_123e4567".
        String newUid = UUID.randomUUID().toString().replace("-", "");
        // clear() and the new keys go through one editor, so the role, zone, real-name flag and
        // old type are dropped together with the new account written.
        getAccount().edit().clear()
                .putString(KEY_UID, newUid)
                .putString(KEY_USERNAME, "Guest_" + newUid.substring(0, 8))
                .putString(KEY_USER_TYPE, EUserType.Guest.name())
                .apply();
    }

    /**
     * Replies USER_NOT_LOGIN to the given event when nobody is signed in.
     */
    private boolean replyNotLogin(String event) {
        // Being signed in is judged only by a non-empty uid; uid must not be null, since length()
        // is called on it.
        if (uid.length() > 0) {
            return false;
        }
        SendMessage(event, createRspParams(USER_NOT_LOGIN, "user not login"));
        return true;
    }

    private HashMap<String, Object> createRspParams(int errcode, String errmsg) {
        HashMap<String, Object> rspParams = createRspParams();
        rspParams.put(ERROR_CODE_KEY, errcode);
        rspParams.put(ERROR_MSG_KEY, errmsg);
        return rspParams;
    }

    private HashMap<String, Object> createUserParams(int errcode, String errmsg) {
        HashMap<String, Object> rspParams = createRspParams(errcode, errmsg);
        rspParams.put(KEY_UID, uid);
        rspParams.put(KEY_USERNAME, username);
        // The type goes out as its ordinal, so the number a receiver sees depends on EUserType's
        // declaration order.
        rspParams.put(KEY_USER_TYPE, userType.ordinal());
        return rspParams;
    }
}
