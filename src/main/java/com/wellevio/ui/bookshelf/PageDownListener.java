/*
 * Turns to the next page of the current chapter and redraws the reader.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class PageDownListener implements OnClickListener {
	final OnlineReadingActivity activity;

	PageDownListener(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// When turnToNextPage returns false, nothing is redrawn and a last-page toast is shown.
		if (activity.pageNavigator.turnToNextPage()) {
			activity.updateReader();
			activity.onPageChanged();
		} else {
			activity.showToast("已是当前章节的最后一页了", Toast.LENGTH_SHORT);
		}
	}
}
