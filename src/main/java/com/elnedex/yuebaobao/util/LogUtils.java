/*
 * Writes error-level lines to Logcat under one fixed tag.
 */
package com.elnedex.yuebaobao.util;

import android.util.Log;

/** The app's log lines, under one tag. */
public final class LogUtils {

    private static final String TAG = "yuebaobao";

    private LogUtils() {
    }

    public static void e(String message) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        Log.e(TAG, String.valueOf(message));
    }
}
