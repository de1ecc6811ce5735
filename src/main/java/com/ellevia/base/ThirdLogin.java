/*
 * Wraps the login SDK chosen by channel name and relays activity lifecycle events and login,
 * payment and account calls to it. onCreate creates the SDK by reflection into a static field.
 * Both the instance lifecycle methods and the static API calls use that field. onCreate must
 * therefore run before init and the rest, and each call does nothing while no SDK is loaded.
 * getSdkVersion and isRealAuth are the only calls that return a value.
 */
package com.ellevia.base;

import android.content.Intent;
import android.os.Bundle;

public class ThirdLogin implements SdkInterface {
    private static ThirdLogin ins;
    private static LoginSdkBase mLoginSdk;

    public static ThirdLogin getInstance() {
        if (ins == null)
            ins = new ThirdLogin();
        return ins;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A second onCreate keeps the SDK already loaded.
        if (mLoginSdk == null) {
            // Channel "Xyz" loads com.ellevia.third.xyz.Login. toLowerCase is called directly,
            // so AndroidGetChannel must not return null here.
            mLoginSdk = (LoginSdkBase) Utils.CreateClassInstance(String.format("com.ellevia.third.%s.Login", Utils.AndroidGetChannel().toLowerCase()));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (mLoginSdk != null) {
            mLoginSdk.onNewIntent(intent);
        }
    }

    @Override
    public void onDestroy() {
        if (mLoginSdk != null) {
            mLoginSdk.onDestroy();
        }
        // Only the singleton is cleared; mLoginSdk stays, so a later onCreate through a new
        // instance reuses the same SDK object instead of loading another.
        ins = null;
    }

    @Override
    public void onStop() {
        if (mLoginSdk != null) {
            mLoginSdk.onStop();
        }
    }

    @Override
    public void onPause() {
        if (mLoginSdk != null) {
            mLoginSdk.onPause();
        }
    }

    @Override
    public void onResume() {
        if (mLoginSdk != null) {
            mLoginSdk.onResume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mLoginSdk != null) {
            mLoginSdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mLoginSdk != null) {
            mLoginSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Passes through to ThirdSdkBase.init, which runs the SDK's internalInit on the main thread,
     * possibly after this call returns.
     */
    public static void init(String params) {
        if (mLoginSdk != null) {
            mLoginSdk.init(params);
        }
    }

    public static void login() {
        if (mLoginSdk != null)
            mLoginSdk.login();
    }

    public static void logout() {
        if (mLoginSdk != null)
            mLoginSdk.logout();
    }

    public static void exit() {
        if (mLoginSdk != null)
            mLoginSdk.exit();
    }

    public static void pay(String params) {
        if (mLoginSdk != null)
            mLoginSdk.pay(params);
    }

    public static void getUserInfo(String params) {
        if (mLoginSdk != null)
            mLoginSdk.getUserInfo(params);
    }

    public static void setShowFloatView(boolean isVisible) {
        if (mLoginSdk != null)
            mLoginSdk.setShowFloatView(isVisible);
    }

    public static void realAuthorize() {
        if (mLoginSdk != null)
            mLoginSdk.realAuthorize();
    }

    public static void switchAccount() {
        if (mLoginSdk != null)
            mLoginSdk.switchAccount();
    }

    public static void showUserCenter() {
        if (mLoginSdk != null)
            mLoginSdk.showUserCenter();
    }

    public static void upgradeAccount() {
        if (mLoginSdk != null)
            mLoginSdk.upgradeAccount();
    }

    /**
     * Returns the empty string when no SDK is loaded, so an empty result may also mean that no SDK
     * is present.
     */
    public static String getSdkVersion() {
        if (mLoginSdk != null)
            return mLoginSdk.getSdkVersion();
        return "";
    }

    /**
     * False when no SDK is loaded; otherwise it returns the isRealAuth flag kept in LoginSdkBase.
     */
    public static boolean isRealAuth() {
        if (mLoginSdk != null)
            return mLoginSdk.isRealAuth();
        return false;
    }

    /**
     * notifyZone and createRole pass the caller's string through unchanged.
     */
    public static void notifyZone(String params) {
        if (mLoginSdk != null) {
            mLoginSdk.notifyZone(params);
        }
    }

    public static void createRole(String params) {
        if (mLoginSdk != null) {
            mLoginSdk.createRole(params);
        }
    }
}
