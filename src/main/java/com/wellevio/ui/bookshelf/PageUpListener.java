/*
 * Turns to the previous page of the current chapter and redraws the reader. The click is logged at
 * debug level first.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.wellevio.util.Logger;

class PageUpListener implements OnClickListener {
	final OnlineReadingActivity activity;

	PageUpListener(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("OnlineReadingActivity", "do pageUp at action");
		// When turnToPrevPage returns false, nothing is redrawn and a first-page toast is shown.
		if (activity.pageNavigator.turnToPrevPage()) {
			activity.updateReader();
			activity.onPageChanged();
		} else {
			activity.showToast("已是当前章节的第一页了", Toast.LENGTH_SHORT);
		}
	}
}
