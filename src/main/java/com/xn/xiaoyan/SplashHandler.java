/*
 * Any message sent to this handler, whatever its what value, makes SpashActivity call goToNext.
 */
package com.xn.xiaoyan;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SpashActivity activity;

	SplashHandler(SpashActivity mActivity) {
		super();
		activity = mActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.goToNext();
	}
}
