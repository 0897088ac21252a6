/*
 * Finishes SettingActivity on click, then sets the push-right animations so they apply to this
 * exit.
 */
package com.xn.xiaoyan;

import android.view.View;

class SettingFinishListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingFinishListener(SettingActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
}
