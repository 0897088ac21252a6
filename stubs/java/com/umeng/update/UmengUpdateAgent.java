package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the discontinued Umeng update SDK. There is no update server here, so every
 * check reports {@link UpdateStatus#No} to the one listener last set.
 */
public class UmengUpdateAgent {
	private static UmengUpdateListener listener;

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		if (listener != null) {
			listener.onUpdateReturned(UpdateStatus.No, null);
		}
	}

	/** Only called for {@link UpdateStatus#Yes}, which this stand-in never reports. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}
