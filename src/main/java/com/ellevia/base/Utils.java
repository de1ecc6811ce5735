/*
 * Static helpers called from the Unity side through UnityPlayer.currentActivity: they read package
 * info, manifest meta-data, SIM and brand, free external storage, create objects by class name,
 * and install an APK. Most methods need currentActivity to be set. The install flow has two steps.
 * AndroidInstallApplication saves the path in currentInstallApplication, checks the version and
 * package, and on Android 8+ may stop to ask for the unknown-sources permission. MainActivity then
 * calls ContinueInstallApplication when the settings screen returns, and that call runs the whole
 * check again with the saved path.
 */
package com.ellevia.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.ellevia.train.resources.R;

import com.unity3d.player.UnityPlayer;

import java.io.File;

public class Utils {

    /**
     * Only AndroidInstallApplication sets this, and nothing clears it. A retry after the settings
     * screen therefore always uses the last path that passed the empty check, even one a later
     * check rejected.
     */
    private static String currentInstallApplication = "";
    /**
     * API level 28 is Android 9.
     */
    private static final int AUTO_CUT_NOTCH_BUILD = 28;

    /**
     * Depends only on the OS level, not on whether the screen really has a cutout.
     */
    public static boolean AndroidIsMatchNotch() {
        return Build.VERSION.SDK_INT >= AUTO_CUT_NOTCH_BUILD;
    }

    /**
     * The result matches the activity's own getPackageName(). Any failure, including a null
     * currentActivity, is caught and gives "".
     */
    public static String AndroidGetAppPackageName() {
        try {
            PackageManager manager = UnityPlayer.currentActivity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
            return info.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns 0 on failure. An installed version of 0 lets the older-build check in
     * AndroidInstallApplication pass for any parseable archive.
     */
    public static int AndroidGetBuildVersion() {
        int ret = 0;
        try {
            PackageManager manager = UnityPlayer.currentActivity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
            ret = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The activity's meta-data wins over the application's for the same key, and a missing key
     * falls back to the application lookup. Values pass through toString, so an integer entry 123
     * comes back as "123". The result is "" when the key is absent everywhere or the activity
     * lookup fails.
     */
    public static String AndroidGetMetaValueFromActivity(String key) {
        PackageManager manager = UnityPlayer.currentActivity.getPackageManager();
        String value = "";
        try {
            Bundle bundle = manager.getActivityInfo(UnityPlayer.currentActivity.getComponentName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the activity declares no meta-data at all, so this guard sends
            // it to the application fallback.
            Object metaValue = bundle == null ? null : bundle.get(key);
            if (metaValue != null) {
                value = metaValue.toString();
            } else {
                value = GetMetaValueFromApplication(UnityPlayer.currentActivity.getApplicationContext(), key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Reads the application meta-data of the given context's package, so it works before any
     * activity exists. Returns "" when the key is absent.
     */
    public static String GetMetaValueFromApplication(Context context, String key) {
        PackageManager pm = context.getPackageManager();
        String value = "";
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object metaValue = appInfo.metaData == null ? null : appInfo.metaData.get(key);
            if (metaValue != null) {
                value = metaValue.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    // Returns 0 when the installer was started, 1 for an empty path, 2 for an older build,
    // 4 for a different package and 5 while waiting for the install permission.
    public static int AndroidInstallApplication(String path) {
        // An empty path returns before the saved retry path is touched.
        if (path == null || path.length() <= 0) {
            return Define.ERROR_APP_PATH_INVALID;
        }

        // The path is saved before the checks, so the retry after the permission screen can repeat
        // them.
        currentInstallApplication = path;

        // An unreadable archive yields 0 here and is rejected unless the installed version is also
        // 0. An equal version passes: with 12 installed, an archive at 12 proceeds and one at 11
        // is refused.
        int apkVersionCode = GetBuildVersionFromApk(path);
        if (apkVersionCode < AndroidGetBuildVersion()) {
            return Define.ERROR_VERSION_SMALLER;
        }

        String packageName = AndroidGetPackageNameFromApk(path);
        // An unreadable archive gives "" and fails this comparison, so only an archive for this
        // same package goes on.
        if (!AndroidGetAppPackageName().equals(packageName)) {
            return Define.ERROR_BAD_APPLICATION;
        }

        // From Android 8 each app needs its own unknown-sources permission to launch the
        // installer. Older versions go straight to the installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = UnityPlayer.currentActivity.getPackageManager().canRequestPackageInstalls();
            if (!canInstall) {
                // The dialog only offers a way to settings. Dismissing it leaves the install
                // unfinished, with no retry.
                AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                builder.setTitle(R.string.install_title);
                builder.setMessage(R.string.install);
                builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "package:" URI opens this app's own entry in the unknown-sources
                        // settings.
                        Uri fileUri = Uri.parse("package:" + AndroidGetAppPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, fileUri);
                        // MainActivity.onActivityResult checks this request code to resume the
                        // install.
                        UnityPlayer.currentActivity.startActivityForResult(intent, Define.REQUEST_INSTALL_PERMISSION_CODE);
                    }
                });
                builder.show();
                // Returns at once, so the caller sees the missing-permission code even if the user
                // grants it later. The install then resumes through onActivityResult.
                return Define.ERROR_MISS_PERMISSION;
            } else {
                RealInstallApplication(path);
            }
        } else {
            RealInstallApplication(path);
        }
        // Success only means the installer screen was started, not that the install finished.
        return Define.SUCCESS;
    }

    /**
     * Builds an ACTION_VIEW intent for the APK MIME type.
     */
    private static void RealInstallApplication(String path) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        File file = new File(path);
        Context context = UnityPlayer.currentActivity;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, AndroidGetAppPackageName() + ".fileprovider", file);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // setFlags replaces any earlier flags, so before Android 7 the intent carries only
            // NEW_TASK.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        // Started from the activity context, so the installer opens over the game.
        context.startActivity(installIntent);
    }

    /**
     * getPackageArchiveInfo returns null for a file it can't parse. The resulting exception is
     * caught and gives 0.
     */
    public static int GetBuildVersionFromApk(String filePath) {
        try {
            PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
            PackageInfo pInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            return pInfo.versionCode;
        } catch (Exception e) {
            Log.d("Unity", "get exception:: " + e.getMessage() + " when get version code from archive file paht");
            return 0;
        }
    }

    /**
     * Works like GetBuildVersionFromApk but returns "" on any failure.
     */
    private static String AndroidGetPackageNameFromApk(String filePath) {
        try {
            PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            return packageInfo.packageName;
        } catch (Exception e) {
            Log.d("Unity", "get exception:: " + e.getMessage() + " when get version code from archive file paht");
            return "";
        }
    }

    public static String AndroidGetSIMOperator() {
        TelephonyManager telephonyManager = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // The code is MCC followed by MNC as digits. An empty string from a missing SIM passes
        // through unchanged, and only null becomes "-1".
        String simOperatorCode = telephonyManager.getSimOperator();
        if (simOperatorCode == null)
            simOperatorCode = "-1";
        System.out.println("simOperatorCode:" + simOperatorCode);
        return simOperatorCode;
    }

    public static String AndroidGetDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * Called by MainActivity when the unknown-sources screen returns. It repeats every check, so
     * if the permission is still missing the dialog shows again. The result code is dropped.
     */
    public static void ContinueInstallApplication() {
        if (currentInstallApplication != null && currentInstallApplication.length() > 0) {
            AndroidInstallApplication(currentInstallApplication);
        }
    }

    /**
     * Free bytes are the number of available blocks times the block size: 1,000,000 blocks of 4096
     * bytes gives 4,096,000,000. Any state other than MEDIA_MOUNTED, read-only included, gives -1.
     */
    public static long AndroidGetAvailableExternalStorageSize() {
        String sdcard = Environment.getExternalStorageState();
        long available = -1;

        if (Environment.MEDIA_MOUNTED.equals(sdcard)) {
            File path = Environment.getExternalStorageDirectory();

            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            available = availableBlocks * blockSize;
        }
        return available;
    }

    /**
     * Creates the object through the public no-argument constructor. A null or empty name and each
     * caught error give null. Exceptions thrown inside the constructor itself are not caught here.
     */
    public static Object CreateClassInstance(String className) {
        Object instance = null;

        if (className != null && className.length() > 0) {
            try {
                Class cls = Class.forName(className);
                if (cls == null) {
                    Log.d("Unity", "not found classs");
                } else {
                    Log.d("Unity", cls.getName());
                }

                instance = cls.newInstance();

            } catch (ClassNotFoundException e) {
                Log.e("Unity", "class not found => " + e.getLocalizedMessage());
            } catch (IllegalAccessException e) {
                Log.e("Unity", "IllegalAccessException => " + e.getLocalizedMessage());
            } catch (InstantiationException e) {
                Log.e("Unity", "InstantiationException =>" + e.getLocalizedMessage());
            } catch (NoClassDefFoundError e) {
                Log.e("Unity", "NoClassDefFoundError =>" + e.getLocalizedMessage());
            }
        }

        return instance;
    }

    public static String AndroidGetChannel() {
        // Reads application meta-data only, with the same "channel" key that GameApplication
        // passes to the SDK pre-init.
        return Utils.GetMetaValueFromApplication(UnityPlayer.currentActivity.getApplicationContext(), "channel");
    }

    public static String AndroidGetStatistic() { return Utils.GetMetaValueFromApplication(UnityPlayer.currentActivity.getApplicationContext(), "STATISTICS_SDK"); }

    public static String AndroidGetAppId() {
        // Unlike the channel lookup, this one checks the activity's meta-data before the
        // application's.
        return AndroidGetMetaValueFromActivity("app_id");
    }
}
