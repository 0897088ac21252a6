/*
 * Lowers the reader font size by one step and rebuilds the pages. If the settings refuse the new
 * size, it shows a short smallest-size toast instead.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class FontSmallerListener implements OnClickListener {
	final OnlineReadingActivity activity;

	FontSmallerListener(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final int fontSize = activity.readSettings.getFontSize();
		// setFontSize reports whether it accepted the value; when it refuses, the pages are not
		// rebuilt.
		if (activity.readSettings.setFontSize(fontSize - 1)) {
			activity.pageManager.reloadPages();
			activity.updateReader();
		} else {
			activity.showToast("已经是最小号字体了", Toast.LENGTH_SHORT);
		}
	}
}
