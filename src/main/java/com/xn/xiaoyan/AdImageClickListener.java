/*
 * Handles a click on the ad image. It reads the ad target from AdvertisingUtil and ignores the
 * click when the target is null or empty.
 */
package com.xn.xiaoyan;

import android.view.View;

import com.velsavik.util.AdvertisingUtil;

class AdImageClickListener implements android.view.View.OnClickListener {
	final AdvertisingActivity activity;

	AdImageClickListener(AdvertisingActivity mActivity) {
		super();
		activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		String eventString = AdvertisingUtil.getAdUrl(activity);
		if (eventString == null || eventString.isEmpty()) {
			return;
		}
		// The countdown is stopped before the target opens, so its onFinish cannot also open the
		// main screen.
		activity.countDownTimer.cancel();
		activity.openEvents(eventString);
	}
}
