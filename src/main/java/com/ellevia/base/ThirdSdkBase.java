/*
 * Common base for the third-party SDK adapters. The constructor captures the app id, the channel
 * and the Unity activity. init moves setup onto the main thread, and the SendMessage helpers turn
 * a reply map into JSON and hand it to UnitySendMessage. Of the lifecycle callbacks, only
 * onDestroy does anything here: it drops the activity reference.
 */
package com.ellevia.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class ThirdSdkBase implements SdkInterface {
    protected static final String EXTRA_PARAMS_KEY = "params";
    protected static final String ERROR_CODE_KEY = "errcode";
    protected static final String ERROR_MSG_KEY = "errmsg";
    /**
     * The Unity object that receives this SDK's replies. Each SDK object holds its own, set by its
     * base class constructor.
     */
    protected String UNITY_RECEIVE_MSG = "";
    protected String app_id = "";
    protected String channel = "";
    protected boolean bInitialized = false;
    protected Activity mCurrentActivity = null;

    /**
     * Static and overwritten by every constructor, so getInstance returns whichever adapter, login
     * or statistics, was constructed last.
     */
    private static ThirdSdkBase mInstance;

    public static ThirdSdkBase getInstance() {
        return mInstance;
    }

    public ThirdSdkBase() {
        bInitialized = false;
        mInstance = this;

        app_id = Utils.AndroidGetAppId();
        channel = Utils.AndroidGetChannel();
        // Reads the static field by reflection; if any lookup fails, the exception is swallowed
        // and mCurrentActivity stays null.
        try {
            Class<?> aClass = Class.forName("com.unity3d.player.UnityPlayer");
            Field currentActivity = aClass.getDeclaredField("currentActivity");
            mCurrentActivity = (Activity) currentActivity.get(aClass);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onNewIntent(Intent intent) {

    }

    public void onDestroy() {
        mCurrentActivity = null;
    }

    public void onStop() {}

    public void onPause() {

    }

    public void onResume() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void init(String params) {
        // Only logs; initialization still proceeds, and this class never sets the flag to true
        // itself.
        if (bInitialized) {
            Log.e(Define.TAG, "Sdk has been initialized");
        }

        // myLooper is null on a thread without a Looper, which then takes the post branch; posted
        // work runs later, so init can return before internalInit has run.
        if (Looper.myLooper() != null && Looper.myLooper().equals(Looper.getMainLooper())) {
            internalInit(params);
        } else {
            new Handler(Looper.getMainLooper()).post(()->internalInit(params));
        }
    }

    protected abstract void internalInit(String params);

    protected String HashMap2Json(HashMap<String, Object> objectHashMap) {
        String content = "{}";
        // A null or empty map yields "{}"; a map with errcode 0 and errmsg "ok" gives
        // {"errcode":0,"errmsg":"ok"}, in HashMap order.
        if (objectHashMap != null && !objectHashMap.isEmpty()) {
            content = new JSONObject(objectHashMap).toString();
        }
        return content;
    }

    protected void SendMessage(String msg_func_name, String params) {
        // A null or empty method name or payload is dropped without sending; the map overload
        // always sends at least "{}".
        if (msg_func_name != null && msg_func_name.length() > 0 && params != null && params.length() > 0) {
            UnityPlayer.UnitySendMessage(UNITY_RECEIVE_MSG, msg_func_name, params);
        }
    }

    protected void SendMessage(String msg_func_name, HashMap<String, Object> params) {
        String content = HashMap2Json(params);
        SendMessage(msg_func_name, content);
    }

    protected HashMap<String, Object> createRspParams() {
        return new HashMap<>();
    }
}
