/*
 * Countdown that keeps the text view unclickable and shows the remaining whole seconds on each
 * tick, then calls the activity when time runs out.
 */
package com.wellevio.ui.bookshelf;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

class TextCountdownTimer extends CountDownTimer {
	final OnlineReadingActivity activity;
	private TextView textView;

	public TextCountdownTimer(OnlineReadingActivity activity,long millisInFuture, long countDownInterval, TextView textView) {
		super(millisInFuture, countDownInterval);
		this.activity=activity;
		this.textView = textView;
	}

	@SuppressLint({ "NewApi", "ResourceAsColor" })
	@Override
	public void onFinish() {
		activity.onCountdownFinished();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		textView.setClickable(false);
		// Integer division truncates: with 4999 ms left the view shows 4秒.
		textView.setText(millisUntilFinished / 1000 + "秒");
	}
}
