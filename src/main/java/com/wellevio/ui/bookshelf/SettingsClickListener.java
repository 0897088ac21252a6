/*
 * Opens the reader settings when the bound view is clicked by calling the activity's showSettings.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.view.View.OnClickListener;

class SettingsClickListener implements OnClickListener {
	final OnlineReadingActivity activity;

	SettingsClickListener(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSettings();
	}
}
