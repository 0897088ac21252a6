/*
 * Closes the about screen on click, then applies the push-right enter and exit animations to that
 * exit.
 */
package com.xn.xiaoyan;

import android.view.View;

class AboutFinishListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutFinishListener(AboutActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
}
