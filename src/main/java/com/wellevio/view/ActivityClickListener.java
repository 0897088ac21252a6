/*
 * Holds the context of the dialog it is attached to; DialogHelper installs it as the positive
 * button of the logged-in-elsewhere alert.
 */
package com.wellevio.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class ActivityClickListener implements DialogInterface.OnClickListener {

	/**
	 * Kept so the click handler can check whether the dialog was opened from an Activity.
	 */
	final Context context;

	ActivityClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (context instanceof Activity) {
		}
	}
}
