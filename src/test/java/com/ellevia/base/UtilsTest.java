/*
 * Tests the device and app helpers in Utils, the Clipboard round trip, and the APK install flow,
 * against the app's manifest and Robolectric shadows. The install tests read fixture archives from
 * the directory named by the apk.dir system property. The permission-request test then completes
 * the request through the activity result.
 */
package com.ellevia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ellevia.train.Game;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * The build must set apk.dir; with no such property, new File(null) throws while the class
     * loads, and every test in it fails.
     */
    private static final File APKS = new File(System.getProperty("apk.dir"));
    private Activity activity;

    @Before
    public void launch() throws Exception {
        activity = Game.launch().get();
    }

    @Test
    public void appAndDeviceInfoComeFromManifestAndDevice() {
        // The SIM operator is set on the telephony shadow before Utils reads it.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");

        assertEquals("com.ellevia.train", Utils.AndroidGetAppPackageName());
        assertEquals(2, Utils.AndroidGetBuildVersion());
        assertEquals("true", Utils.AndroidGetMetaValueFromActivity("unityplayer.UnityActivity"));
        assertEquals("5000001", Utils.AndroidGetMetaValueFromActivity("app_id"));
        // A key that is missing from the meta-data reads as "", not null.
        assertEquals("", Utils.AndroidGetMetaValueFromActivity("absent"));
        assertEquals("Local", Utils.AndroidGetChannel());
        assertEquals("5000001", Utils.AndroidGetAppId());
        assertEquals("Umeng", Utils.AndroidGetStatistic());
        assertEquals("46000", Utils.AndroidGetSIMOperator());
        assertTrue(Utils.AndroidIsMatchNotch());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 1000 available blocks for the external storage path, so the expected size is
        // 1000 × 4096 = 4096000 bytes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000, 1000, 1000);
        assertEquals(1000L * 4096, Utils.AndroidGetAvailableExternalStorageSize());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Once storage is unmounted, the size call returns -1 instead of reading the file system.
        assertEquals(-1, Utils.AndroidGetAvailableExternalStorageSize());
    }

    @Test
    public void metaValueWithoutActivityOrApplicationMetaData() throws Exception {
        ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
        // With the activity's meta-data removed, app_id is still found, so the lookup falls back
        // to the application's meta-data.
        info.metaData = null;
        shadowOf(activity.getPackageManager()).addOrUpdateActivity(info);
        assertEquals("5000001", Utils.AndroidGetMetaValueFromActivity("app_id"));

        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.ellevia.train").applicationInfo.metaData = null;
        // With both meta-data bundles gone, the lookup returns "" rather than throwing.
        assertEquals("", Utils.AndroidGetMetaValueFromActivity("app_id"));
    }

    @Test
    public void clipboardGivesBackWhatWasSet() {
        // An empty clipboard reads as "".
        assertEquals("", Clipboard.AndroidGetMsgFromClipboard());

        Clipboard.AndroidSetMsgToClipboard("invite code 42");
        assertEquals("invite code 42", Clipboard.AndroidGetMsgFromClipboard());
    }

    @Test
    public void installRejectsEmptyOlderAndForeignArchives() {
        // An empty path, an older build and an archive of another package each return their own
        // error code. A build version read from a missing file is 0.
        assertEquals(Define.ERROR_APP_PATH_INVALID, Utils.AndroidInstallApplication(""));
        assertEquals(Define.ERROR_VERSION_SMALLER, Utils.AndroidInstallApplication(new File(APKS, "older.apk").getPath()));
        assertEquals(Define.ERROR_BAD_APPLICATION, Utils.AndroidInstallApplication(new File(APKS, "other.apk").getPath()));
        assertEquals(3, Utils.GetBuildVersionFromApk(new File(APKS, "newer.apk").getPath()));
        assertEquals(0, Utils.GetBuildVersionFromApk(new File(APKS, "absent.apk").getPath()));
    }

    @Test
    public void installAsksForUnknownSourcesThenStartsInstaller() throws Exception {
        File update = new File(activity.getFilesDir(), "update.apk");
        // The update is copied into the app's files directory, so the file provider can serve it
        // under the content URI checked below.
        Files.copy(new File(APKS, "newer.apk").toPath(), update.toPath());

        // With no permission to install packages, the first attempt returns ERROR_MISS_PERMISSION
        // and shows a dialog instead of starting the installer.
        assertEquals(Define.ERROR_MISS_PERMISSION, Utils.AndroidInstallApplication(update.getPath()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(com.ellevia.train.resources.R.string.install_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper, so the looper is idled before checking
        // for the settings request.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, request.intent.getAction());
        assertEquals(Define.REQUEST_INSTALL_PERMISSION_CODE, request.requestCode);

        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // Permission is granted before RESULT_OK is delivered, so the result handling goes on to
        // start the installer with the archive's MIME type.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content://com.ellevia.train.fileprovider/files/update.apk", installer.getData().toString());
        // With permission now held, a direct call reports SUCCESS.
        assertEquals(Define.SUCCESS, Utils.AndroidInstallApplication(update.getPath()));
    }
}
