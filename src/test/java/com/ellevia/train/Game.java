package com.ellevia.train;

import com.ellevia.ads.GameAds;
import com.ellevia.base.Statistics;
import com.ellevia.base.ThirdLogin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helper: launches MainActivity as a new process would, and reads the messages that the
 * Unity stand-in received.
 */
public final class Game {
    private Game() {}

    public static ActivityController<MainActivity> launch() throws ReflectiveOperationException {
        // The SDK holders are static and live as long as the process; each test starts anew.
        GameAds.getInstance().onDestroy();
        Statistics.getInstance().onDestroy();
        Field loginSdk = ThirdLogin.class.getDeclaredField("mLoginSdk");
        loginSdk.setAccessible(true);
        loginSdk.set(null, null);
        ShadowLog.clear();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The payloads sent to Unity's object through method, oldest first. */
    public static List<JSONObject> messages(String object, String method) throws JSONException {
        String prefix = object + "." + method + "(";
        List<JSONObject> payloads = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            if (item.msg.startsWith(prefix)) {
                payloads.add(new JSONObject(item.msg.substring(prefix.length(), item.msg.length() - 1)));
            }
        }
        return payloads;
    }

    /** The last payload sent to the object through method, or null when none was. */
    public static JSONObject last(String object, String method) throws JSONException {
        List<JSONObject> payloads = messages(object, method);
        return payloads.isEmpty() ? null : payloads.get(payloads.size() - 1);
    }

    /** The params of each ad event named function, oldest first. */
    public static List<JSONObject> adEvents(String function) throws JSONException {
        List<JSONObject> params = new ArrayList<>();
        for (JSONObject message : messages("AdsSdkManager", "onAdChanged")) {
            if (message.getString("function").equals(function)) {
                params.add(new JSONObject(message.getString("param")));
            }
        }
        return params;
    }

    /** The messages that the Umeng game stand-in logged. */
    public static List<String> umengGame() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMGameAgent")) {
            lines.add(item.msg);
        }
        return lines;
    }
}
