package com.xn.xiaoyan;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final SettingActivity activity;
	final AlertDialog dialog;

	DialogDismissListener(SettingActivity mActivity, AlertDialog am) {
		activity = mActivity;
		dialog = am;
	}

	@Override
	public void onClick(View v) {
		// Only dismisses the dialog; the activity reference is stored but not used here.
		dialog.dismiss();
	}
}
