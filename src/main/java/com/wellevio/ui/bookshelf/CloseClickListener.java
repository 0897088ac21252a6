/*
 * Closes the reading activity's open popups when the bound view is clicked, leaving all the work
 * to dismissPopups.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener implements OnClickListener {
	final OnlineReadingActivity activity;

	CloseClickListener(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopups();
	}
}
