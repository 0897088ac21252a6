/*
 * Opens the reading menu when the bound view is clicked by calling the activity's showMenu.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.view.View.OnClickListener;

class MenuClickListener implements OnClickListener {
	final OnlineReadingActivity activity;

	MenuClickListener(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMenu();
	}
}
