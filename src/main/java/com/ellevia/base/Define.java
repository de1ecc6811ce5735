/*
 * Holds the shared result codes, a request code and the log tag; TAG is what ThirdSdkBase passes
 * to Log.e.
 */
package com.ellevia.base;

public class Define {
    public final static int SUCCESS = 0;
    public final static int ERROR_APP_PATH_INVALID = 1;
    public final static int ERROR_VERSION_SMALLER = 2;
    public final static int ERROR_HAS_INSTALLED = 3;
    public final static int ERROR_BAD_APPLICATION = 4;
    public final static int ERROR_MISS_PERMISSION = 5;

    /**
     * A request code, kept apart from the result codes above.
     */
    public final static int REQUEST_INSTALL_PERMISSION_CODE = 10086;

    public final static String TAG = "Unity";
}
