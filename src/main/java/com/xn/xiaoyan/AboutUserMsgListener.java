/*
 * Opens UserMsgActivty on click; the about activity is not finished, so Back returns to it.
 */
package com.xn.xiaoyan;

import android.content.Intent;
import android.view.View;

class AboutUserMsgListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutUserMsgListener(AboutActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UserMsgActivty.class);
		activity.startActivity(intent);
	}

}
