/*
 * Shows a short toast with the given message; ToastUtil posts it to the activity's UI thread when
 * called from another thread.
 */
package com.velsavik.util;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
	
	final Activity activity;
	final String msg;
	
	ToastRunnable(Activity activity, String msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void run() {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

}
