/*
 * Registered by SpashActivity2 on the single-channel path. Any matching broadcast opens
 * MainActivity and finishes the splash, ignoring the intent's extras.
 */
package com.xn.xiaoyan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SplashReceiver extends BroadcastReceiver {
	final SpashActivity2 activity;

	SplashReceiver(SpashActivity2 mActivity) {
		super();
		activity = mActivity;
	}

	@Override
	public void onReceive(Context context, Intent data) {
		Intent intent = new Intent(activity,
				MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
