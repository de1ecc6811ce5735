package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Stand-in for Umeng's game module (not served): each call is handed on to MobclickAgent of the
 * served common package, and each event is logged with its attributes.
 */
public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void init(Context context) {
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_GAME);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
        MobclickAgent.onPause(context);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
        MobclickAgent.onResume(context);
    }

    public static void onKillProcess(Context context) {
        Log.i(TAG, "onKillProcess");
        MobclickAgent.onKillProcess(context);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        Log.i(TAG, "onEventObject " + eventId + " " + attributes);
        MobclickAgent.onEventObject(context, eventId, attributes);
    }
}
