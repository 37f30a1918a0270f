/*
 * Gates android.util.Log calls behind a flag and a numeric level, all under one fixed tag. A
 * message is written when logging is enabled and LOG_LIMIT exceeds that level's number.
 */
package com.peltebex.ppt.util;

import android.util.Log;

public class LogUtils {
    /**
     * With the limit at 7 and the levels at 1 to 5, every level logs; for example, verbose passes
     * because 7 > 5. Since the level fields are public and not final, setting one to 7 or more
     * silences that method.
     */
    public static final int LOG_LIMIT = 7;

    private static boolean enabled = true;
    private static String TAG = "tag";

    public static int VERBOSE = 5;
    public static int DEBUG = 4;
    public static int INFO = 3;
    public static int WARN = 2;
    public static int ERROR = 1;

    public static void verbose(String msg) {
        if (enabled && LOG_LIMIT > LogUtils.VERBOSE)
            Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        if (enabled && LOG_LIMIT > LogUtils.DEBUG)
            Log.d(TAG, msg);
    }

    public static void info(String msg) {
        if (enabled && LOG_LIMIT > LogUtils.INFO)
            Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        if (enabled && LOG_LIMIT > LogUtils.WARN)
            Log.w(TAG, msg);
    }

    public static void error(String msg) {
        if (enabled && LOG_LIMIT > LogUtils.ERROR)
            Log.e(TAG, msg);
    }

}
