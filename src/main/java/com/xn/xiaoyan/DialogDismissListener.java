/*
 * Dismisses the AlertDialog it was built with on click; no setting or other activity state
 * changes.
 */
package com.xn.xiaoyan;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final SettingActivity activity;
	final AlertDialog dialog;

	DialogDismissListener(SettingActivity mActivity, AlertDialog alertDialog) {
		activity = mActivity;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
