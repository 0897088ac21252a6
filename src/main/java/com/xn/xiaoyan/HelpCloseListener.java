package com.xn.xiaoyan;

import android.view.View;

/**
 * Finishes HelppingActivity on click, then sets the push-right animations so they apply to this
 * exit.
 */
class HelpCloseListener implements android.view.View.OnClickListener {
	final HelppingActivity activity;

	HelpCloseListener(HelppingActivity mActivity) {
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
