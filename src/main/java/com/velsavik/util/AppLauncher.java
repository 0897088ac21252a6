/*
 * Starts another installed app by its package name, returning true only when a launch intent was
 * found and started.
 */
package com.velsavik.util;

import android.content.Context;
import android.content.Intent;

public class AppLauncher {
	/**
	 * 启动应用
	 */
	public static boolean launchApp(Context context, String packageName) {
		try {
			Intent intent = new Intent();
			intent = context.getPackageManager().getLaunchIntentForPackage(
					packageName);
			if (intent != null) {
				// NEW_TASK lets the activity start from a context that is not an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return false;
	}

}
