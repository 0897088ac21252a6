package com.wellevio.util;

import android.util.Log;

/**
 * The app's log: debug and info lines go out only while debugging is on, warnings always.
 */
public class Logger {
	/**
	 * On until setDebug(false) is called, so debug output shows by default.
	 */
	private static boolean debug = true;

	public static void setDebug(boolean enabled) {
		debug = enabled;
	}

	public static void debug(String tag, String message) {
		if (debug) {
			Log.d(tag, message);
		}
	}

	public static void info(String tag, String message) {
		if (debug) {
			Log.i(tag, message);
		}
	}

	public static void log(String tag, String message) {
		if (debug) {
			Log.v(tag, message);
		}
	}

	/**
	 * Warnings ignore the debug switch.
	 */
	public static void warn(String tag, String message) {
		Log.w(tag, message);
	}
}
