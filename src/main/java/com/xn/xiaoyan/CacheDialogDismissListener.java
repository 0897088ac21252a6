package com.xn.xiaoyan;

import android.app.AlertDialog;
import android.view.View;

class CacheDialogDismissListener implements View.OnClickListener {
	final SettingActivity activity;
	final AlertDialog dialog;

	CacheDialogDismissListener(SettingActivity mActivity, AlertDialog am) {
		activity = mActivity;
		dialog = am;
	}

	@Override
	public void onClick(View v) {
		// Cancels the cache-clear dialog without deleting anything.
		dialog.dismiss();
	}
}
