/*
 * On skip, cancels the countdown so its onFinish cannot open main a second time, then opens the
 * main screen.
 */
package com.xn.xiaoyan;

import android.view.View;

class AdSkipListener implements android.view.View.OnClickListener {
	final AdvertisingActivity activity;

	AdSkipListener(AdvertisingActivity mActivity) {
		super();
		activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.countDownTimer.cancel();
		activity.openMain();
	}
}
