/*
 * Loads at most one statistics SDK by reflection and relays lifecycle events and tracking calls to
 * it. onCreate picks the class from the STATISTICS_SDK meta value and stores it in a static field.
 * The static tracking methods and the instance lifecycle methods therefore share one SDK object.
 * Every call is a no-op until onCreate has loaded an SDK, and again after onDestroy clears it.
 */
package com.ellevia.base;

import android.content.Intent;
import android.os.Bundle;

public class Statistics implements SdkInterface {
    /**
     * Created on the first getInstance call; onDestroy leaves it in place.
     */
    private static Statistics ins;
    private static StatisticsSdkBase mStatisticsSdk;

    public static Statistics getInstance() {
        if (ins == null)
            ins = new Statistics();
        return ins;
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // Guarded so that a second onCreate keeps the SDK already loaded instead of building
        // another.
        if (mStatisticsSdk == null)
        {
            // A STATISTICS_SDK value of "Abc" loads com.ellevia.statistics.abc.Statistics. A
            // missing value yields "com.ellevia.statistics..Statistics".
            String statisticsSdk = Utils.AndroidGetMetaValueFromActivity("STATISTICS_SDK");
            mStatisticsSdk = (StatisticsSdkBase)Utils.CreateClassInstance(String.format("com.ellevia.statistics.%s.Statistics", statisticsSdk == null ? "" : statisticsSdk.toLowerCase()));
        }
    }

    public void onNewIntent(Intent intent) {

    }

    public void onDestroy() {
        if(mStatisticsSdk != null) {
            mStatisticsSdk.onDestroy();
        }
        // Cleared after forwarding, so hasStatistics turns false and the next onCreate loads a
        // fresh SDK.
        mStatisticsSdk = null;
    }

    public void onStop() {
        if(mStatisticsSdk != null) {
            mStatisticsSdk.onStop();
        }
    }

    public void onPause() {
        if(mStatisticsSdk != null) {
            mStatisticsSdk.onPause();
        }
    }

    public void onResume() {
        if(mStatisticsSdk != null) {
            mStatisticsSdk.onResume();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * True only between a non-null load in onCreate and the next onDestroy.
     */
    public static boolean hasStatistics() {
        return mStatisticsSdk != null;
    }

    public static void login(String params) {
        if(mStatisticsSdk != null) {
            mStatisticsSdk.login(params);
        }
    }

    public static void logout() {
        if(mStatisticsSdk != null) {
            mStatisticsSdk.logout();
        }
    }

    public static void exit() {
        if(mStatisticsSdk != null) {
            mStatisticsSdk.exit();
        }
    }

    public static void startGame(String params) {
        if(mStatisticsSdk != null) {
            mStatisticsSdk.startGame(params);
        }
    }

    public static void finishGame(String params) {
        if(mStatisticsSdk != null) {
            mStatisticsSdk.finishGame(params);
        }
    }

    /**
     * Unlike the other tracking calls, a failure passes its error code and message as two separate
     * strings.
     */
    public static void gameFail(String errorCode, String errorMessage) {
        if(mStatisticsSdk != null) {
            mStatisticsSdk.gameFail(errorCode, errorMessage);
        }
    }

    public static void buttonClick(String params) {
        if(mStatisticsSdk != null) {
            mStatisticsSdk.buttonClick(params);
        }
    }

    public static void setPlayerInfo(String params) {
        if(mStatisticsSdk != null) {
            mStatisticsSdk.setPlayerInfo(params);
        }
    }

    public static void customEvent(String params) {
        if(mStatisticsSdk != null) {
            mStatisticsSdk.customEvent(params);
        }
    }
}
