/*
 * Closes the given download dialog and sets the activity's download button back to its
 * not-downloading background. No other download state is changed here.
 */
package com.wellevio.ui.bookshelf;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.wellevio.DrawableRes;

class DownloadCancelListener implements OnClickListener {
	final OnlineReadingActivity activity;
	final AlertDialog dialog;

	DownloadCancelListener(final OnlineReadingActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.downloadButton
				.setBackgroundResource(DrawableRes.boe_read_sett_download_no);
	}
}
