/*
 * Passes a click on the about screen to ToastUtil.share, with the activity and a null second
 * argument.
 */
package com.xn.xiaoyan;

import android.view.View;

import com.velsavik.util.ToastUtil;

class AboutShareListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutShareListener(AboutActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		ToastUtil.share(activity, null);
	}
}
