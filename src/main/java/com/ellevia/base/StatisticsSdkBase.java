/*
 * Base for statistics SDK adapters: it fixes the event names, reads the app key and declares the
 * tracking calls that Statistics forwards.
 */
package com.ellevia.base;

public abstract class StatisticsSdkBase extends ThirdSdkBase {
    public final String EVENT_LAUNCH = "launch";
    public final String EVENT_CLICK_BUTTON = "clickButton";
    public final String EVENT_START_GAME = "startGame";
    public final String EVENT_FINISH_GAME = "finishGame";
    public final String EVENT_GAME_FAILURE = "gameFailure";
    protected String statisticsAppKey = "";
    /**
     * Hides ThirdSdkBase.bInitialized, so this class and its subclasses see a separate flag from
     * the one ThirdSdkBase.init checks.
     */
    protected boolean bInitialized = false;

    public StatisticsSdkBase() {
        // Runs after ThirdSdkBase's constructor, which has already set app_id, channel and the
        // static instance.
        statisticsAppKey = Utils.AndroidGetMetaValueFromActivity("STATISTICS_APP_KEY");
    }

    @Override
    protected void internalInit(String params) {

    }

    public abstract void login(String params);
    public abstract void logout();
    public abstract void exit();
    public abstract void startGame(String params);
    public abstract void finishGame(String params);
    public abstract void gameFail(String errorCode, String errorMessage);
    public abstract void buttonClick(String params);
    public abstract void setPlayerInfo(String params);
    public abstract void customEvent(String params);
}
