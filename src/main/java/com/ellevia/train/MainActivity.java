/*
 * Unity host activity that passes each lifecycle, intent, activity-result and permission callback
 * to the ThirdLogin and Statistics singletons, always login first. The one exception is the
 * unknown-sources request from Utils, which goes only to the install retry. On destroy the SDKs
 * are torn down, then the activity, and then the process is killed.
 */
package com.ellevia.train;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;
import com.ellevia.base.Define;
import com.ellevia.base.Statistics;
import com.ellevia.base.ThirdLogin;
import com.ellevia.base.Utils;

public class MainActivity extends UnityPlayerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThirdLogin.getInstance().onCreate(savedInstanceState);
        Statistics.getInstance().onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ThirdLogin.getInstance().onPause();
        Statistics.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ThirdLogin.getInstance().onStop();
        Statistics.getInstance().onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThirdLogin.getInstance().onResume();
        Statistics.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {
        // The SDKs are torn down before super.onDestroy, while the activity is still fully alive.
        ThirdLogin.getInstance().onDestroy();
        Statistics.getInstance().onDestroy();
        super.onDestroy();
        // Killing the process means the next launch starts fresh. Static state such as the saved
        // install path and the Statistics init flag starts over.
        System.exit(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ThirdLogin.getInstance().onNewIntent(intent);
        Statistics.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The unknown-sources request made by Utils goes only to the install retry and is not
        // forwarded to the SDKs. resultCode is ignored because the retry rechecks the permission
        // itself.
        if (requestCode == Define.REQUEST_INSTALL_PERMISSION_CODE) {
            Utils.ContinueInstallApplication();
        } else {
            ThirdLogin.getInstance().onActivityResult(requestCode, resultCode, data);
            Statistics.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to both SDKs, with no filtering by request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ThirdLogin.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        Statistics.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
