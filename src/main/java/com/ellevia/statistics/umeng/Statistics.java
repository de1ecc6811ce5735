/*
 * Adapts the game analytics SDK to the StatisticsSdkBase hooks. The constructor calls the base
 * init. internalInit sets the SDK up once, using the base's app key, channel and current activity,
 * and bInitialized records that. Lifecycle hooks forward pause, resume and session end to the SDK.
 * Game hooks wrap their arguments in fixed-key maps, and report posts every event to the UI
 * thread.
 */
package com.ellevia.statistics.umeng;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.ellevia.base.StatisticsSdkBase;

import java.util.HashMap;

public class Statistics extends StatisticsSdkBase {

    private final String PUSH_SECRET = "YOUR_PUSH_SECRET";

    public Statistics() {
        init(null);
    }

    @Override
    protected void internalInit(String params) {
        // Makes repeated init calls do nothing, so the SDK is set up once per instance.
        if (bInitialized)
            return;

        // The empty last argument is the push secret, so none is passed.
        UMConfigure.init(mCurrentActivity, statisticsAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);

        UMGameAgent.init(mCurrentActivity);
        bInitialized = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Ends the SDK session before the base tears down its own state.
        UMGameAgent.onKillProcess(mCurrentActivity);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        if (bInitialized && mCurrentActivity != null) {
            UMGameAgent.onKillProcess(mCurrentActivity);
        }
    }

    @Override
    public void onPause() {
        if (bInitialized)
            UMGameAgent.onPause(mCurrentActivity);
    }

    @Override
    public void onResume() {
        if (bInitialized) {
            UMGameAgent.onResume(mCurrentActivity);
        }
    }

    @Override
    public void login(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    @Override
    public void logout() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void exit() {
        // Ends the session as onDestroy does.
        UMGameAgent.onKillProcess(mCurrentActivity);
    }

    @Override
    public void startGame(String level) {

        // A null or empty level drops the event silently, and the same holds for the other game
        // events.
        if (level == null || level.length() <= 0)
            return;

        HashMap<String, Object> params = new HashMap<>();

        params.put("level", level);

        report("startGame", params);
    }

    @Override
    public void finishGame(String level) {
        if (level == null || level.length() <= 0)
            return;

        HashMap<String, Object> params = new HashMap<>();

        params.put("level", level);

        report("finishGame", params);
    }

    @Override
    public void gameFail(String level, String reason) {
        if (level == null || level.length() <= 0)
            return;

        HashMap<String, Object> params = new HashMap<>();

        params.put("level", level);
        // A null reason is sent as an empty string, so the key is always present.
        params.put("reason", reason == null ? "" : reason);

        // The event id is "gameFailure", not the method name. Analytics sees the ids startGame,
        // finishGame, gameFailure and clickButton.
        report("gameFailure", params);
    }

    @Override
    public void buttonClick(String buttonName) {
        if (buttonName == null || buttonName.length() <= 0)
            return;

        HashMap<String, Object> params = new HashMap<>();

        params.put("button", buttonName);

        report("clickButton", params);
    }

    @Override
    public void setPlayerInfo(String playerInfo) {
        // Expects a JSON object with gender, age and level as numbers small enough to parse as
        // Integer, plus server and account_type as strings. Input that parses to null is ignored.
        HashMap map = JSON.parseObject(playerInfo, HashMap.class);
        if (map == null)
            return;

        int gender = (int) map.get("gender");
        int age = (int) map.get("age");
        int level = (int) map.get("level");
        String server = (String) map.get("server");
        String accountType = (String) map.get("account_type");

        MobclickAgent.userProfile("gender", gender);
        MobclickAgent.userProfile("age", age);
        MobclickAgent.userProfile("level", level);
        MobclickAgent.userProfile("server", server);
        MobclickAgent.userProfile("account_type", accountType);
    }

    @Override
    public void customEvent(String event) {
        if (!bInitialized)
            return;

        // The input looks like {"name":"shop","params":{"item":3}}. Params is turned back into
        // JSON text and parsed again into a map. For {"name":"shop"}, params stays "", parses to
        // null, and the call becomes report("shop") with no parameters. A missing name is sent as
        // the string "null".
        HashMap map = JSON.parseObject(event, HashMap.class);
        if (map == null)
            return;

        String eventName = String.valueOf(map.get("name"));
        String params = "";
        if (map.containsKey("params")) {
            params =  String.valueOf(map.get("params"));
        }

        HashMap eventParams = null;
        if (params != null || params.length() > 2) {
            eventParams = JSON.parseObject(params, HashMap.class);
        }
        if (eventParams == null) {
            report(eventName);
        } else {
            report(eventName, eventParams);
        }
    }

    /**
     * Both overloads post to the UI thread and need mCurrentActivity set.
     */
    private void report(final String eventId, final HashMap<String, Object> params) {
        mCurrentActivity.runOnUiThread(() -> {
            UMGameAgent.onEventObject(mCurrentActivity, eventId, params);
        });
    }

    private void report(final String eventName) {
        mCurrentActivity.runOnUiThread(() -> {
            UMGameAgent.onEvent(mCurrentActivity, eventName);
        });
    }
}
