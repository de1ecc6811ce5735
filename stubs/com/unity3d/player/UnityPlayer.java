package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's player (the engine is not rebuilt here). It holds the current
 * activity, and prints each message that the plug-in sends to the game's scripts.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        String line = gameObject + "." + methodName + "(" + message + ")";
        System.out.println("UnitySendMessage " + line);
        Log.i("UnityPlayer", line);
    }
}
