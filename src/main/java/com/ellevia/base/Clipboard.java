/*
 * Copies text to and reads text from the system clipboard for the Unity activity. Each call looks
 * up the ClipboardManager from UnityPlayer.currentActivity, so that activity must be set before
 * either method runs.
 */
package com.ellevia.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

public class Clipboard {
    /**
     * Replaces the primary clip with a plain-text clip and always returns true.
     */
    public static boolean AndroidSetMsgToClipboard(String msg) {
        Activity activity = UnityPlayer.currentActivity;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // 创建 ClipData 对象，并将文本设置为剪贴板的内容
        ClipData clip = ClipData.newPlainText("Label", msg);
        // 将 ClipData 对象放置到剪贴板中
        clipboard.setPrimaryClip(clip);

        return true;
    }

    public static String AndroidGetMsgFromClipboard() {
        Activity activity = UnityPlayer.currentActivity;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // 获取剪贴板中的文本内容
        String pasteData = "";
        // Only the first item is read and coerced to text; with no primary clip the empty string
        // is returned.
        if (clipboard.hasPrimaryClip()) {
            pasteData = clipboard.getPrimaryClip().getItemAt(0).coerceToText(UnityPlayer.currentActivity.getApplicationContext()).toString();
        }
        return pasteData;
    }
}
