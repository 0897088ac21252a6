/*
 * Click handler for the skip icon on the last guide page; goToMain opens the main screen and
 * finishes the guide.
 */
package com.xn.xiaoyan;

import android.view.View;

class SplashSkipListener implements android.view.View.OnClickListener {
	final SpashActivity2 activity;

	SplashSkipListener(SpashActivity2 mActivity) {
		super();
		activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.goToMain();
	}
}
