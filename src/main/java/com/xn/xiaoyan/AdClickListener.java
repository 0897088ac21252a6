/*
 * On a click, asks AdvertisingUtil for the ad target and, only if it is non-empty, stops the
 * countdown and opens the target.
 */
package com.xn.xiaoyan;

import android.view.View;

import com.velsavik.util.AdvertisingUtil;

class AdClickListener implements android.view.View.OnClickListener {
	final AdvertisingActivity activity;

	AdClickListener(AdvertisingActivity mActivity) {
		super();
		activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		String eventString = AdvertisingUtil.getAdUrl(activity);
		if (eventString == null || eventString.isEmpty()) {
			return;
		}
		// Cancelling first keeps the timer's onFinish from also sending the user to the main
		// screen.
		activity.countDownTimer.cancel();
		activity.openEvents(eventString);

	}

}
