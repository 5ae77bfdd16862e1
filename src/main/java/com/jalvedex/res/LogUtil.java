/*
 * Writes error lines to the Android log under one fixed tag, either formatted or with a throwable
 * attached.
 */
package com.jalvedex.res;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "jalvedex";

    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }

    public static void e(Throwable t, String msg) {
        Log.e(TAG, msg, t);
    }
}
