/*
 * Writes error lines to the Android log.
 */
package com.elnedex.yuebaobao.nim.common.util.log;

import android.util.Log;

/** Log lines of the chat parts. */
public final class LogUtil {

    private LogUtil() {
    }

    public static void error(String tag, String message) {
        // String.valueOf turns a null message into the text "null" rather than passing null on.
        Log.e(tag, String.valueOf(message));
    }
}
