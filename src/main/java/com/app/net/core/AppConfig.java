/*
 * Holds process-wide static settings: the data directory stays null until set, and ChannelManager
 * and HttpUtil build their file paths from it.
 */
package com.app.net.core;

public class AppConfig {
	private static String channelName = "unknown";
	private static boolean debugEnabled = false;
	private static String dataDir = null;

	public static String getDataDir() {
		return dataDir;
	}

	public static void setDataDir(String d) {
		dataDir = d;
	}

	public static void setDebugEnabled(boolean enabled) {
		debugEnabled = enabled;
	}

	public static String getChannelName() {
		return channelName;
	}

	public static void setChannelName(String name) {
		channelName = name;
	}

}
