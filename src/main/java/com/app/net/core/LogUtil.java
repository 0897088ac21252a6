package com.app.net.core;

import android.util.Log;

/**
 * Log of the reading SDK layer; ReaderSdk.setDebug switches it.
 */
public class LogUtil {
	public static boolean logEnabled = false;
	public static boolean fileLogEnabled = false;

	public static void info(String tag, String message) {
		// Off by default, so nothing reaches logcat until debug is switched on.
		if (logEnabled) {
			Log.i(tag, message);
		}
	}
}
