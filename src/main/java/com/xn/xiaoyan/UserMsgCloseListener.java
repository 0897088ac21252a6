/*
 * Finishes UserMsgActivty on click, then sets the push-right animations so they apply to this
 * exit.
 */
package com.xn.xiaoyan;

import android.view.View;

class UserMsgCloseListener implements View.OnClickListener {
	final UserMsgActivty activity;

	UserMsgCloseListener(UserMsgActivty mActivity) {
		activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
}
