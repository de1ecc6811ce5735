/*
 * Lists the activity lifecycle and result callbacks that Statistics, ThirdLogin and ThirdSdkBase
 * implement, so a host can forward each event to every SDK wrapper in the same way.
 */
package com.ellevia.base;

import android.content.Intent;
import android.os.Bundle;

public interface SdkInterface {
    void onCreate(Bundle savedInstanceState);
    void onNewIntent(Intent intent);
    void onDestroy();
    void onStop();
    void onPause();
    void onResume();
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
