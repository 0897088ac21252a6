/*
 * Finishes ConsumeActivity on click, then sets the push-right animations so they apply to this
 * exit.
 */
package com.xn.xiaoyan;

import android.view.View;

class ConsumeCloseListener implements android.view.View.OnClickListener {
	final ConsumeActivity activity;

	ConsumeCloseListener(ConsumeActivity mActivity) {
		super();
		activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
}
