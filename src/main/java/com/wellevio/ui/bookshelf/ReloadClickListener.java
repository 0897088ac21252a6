/*
 * Reloads the current content through the activity and sets the download button back to its
 * not-downloading background.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.view.View.OnClickListener;

import com.wellevio.DrawableRes;

class ReloadClickListener implements OnClickListener {
	final OnlineReadingActivity activity;

	ReloadClickListener(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reload();
		activity.downloadButton
				.setBackgroundResource(DrawableRes.boe_read_sett_download_no);
	}
}
