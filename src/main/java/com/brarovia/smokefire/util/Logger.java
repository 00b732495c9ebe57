/*
 * Static wrappers over android.util.Log for four levels. A null tag becomes DEFAULT_TAG and a null
 * message is logged as the text "null" through String.valueOf, so neither null reaches Log.
 */
package com.brarovia.smokefire.util;

import android.util.Log;

/**
 * The app's log: writes to android.util.Log under the caller's tag.
 */
public final class Logger {

	private static final String DEFAULT_TAG = "SmokeFire";

	private Logger() {
	}

	private static String tag(String tag) {
		return tag == null ? DEFAULT_TAG : tag;
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag(tag), String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag(tag), String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag(tag), String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag(tag), String.valueOf(msg));
	}
}
