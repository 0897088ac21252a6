/*
 * Only dismisses the AlertDialog it was built with; the cache, the size label and the setting
 * activity are left unchanged.
 */
package com.xn.xiaoyan;

import android.app.AlertDialog;
import android.view.View;

class CacheDialogDismissListener implements View.OnClickListener {
	final SettingActivity activity;
	final AlertDialog dialog;

	CacheDialogDismissListener(SettingActivity mActivity, AlertDialog alertDialog) {
		activity = mActivity;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
