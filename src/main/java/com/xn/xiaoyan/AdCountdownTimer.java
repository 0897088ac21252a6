/*
 * Drives the ad screen countdown: each tick shows the whole seconds left, and when time runs out
 * it shows 0 and opens the main screen.
 */
package com.xn.xiaoyan;

import android.os.CountDownTimer;
import android.widget.TextView;

class AdCountdownTimer extends CountDownTimer {
	final AdvertisingActivity activity;
	final TextView countdownView;

	AdCountdownTimer(AdvertisingActivity mActivity, long millisInFuture,
			long countDownInterval, TextView countdownView) {
		super(millisInFuture, countDownInterval);
		activity = mActivity;
		this.countdownView = countdownView;
	}

	@Override
	public void onFinish() {
		countdownView.setText("0");
		activity.openMain();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 2999 ms left shows as "2" and anything under 1000 ms
		// shows "0".
		String countdown = Long.toString(millisUntilFinished / 1000);
		countdownView.setText(countdown);
	}
}
