/*
 * Pauses downloading: it clears the download state and count, closes the dialog, shows a paused
 * label with the current chapter title and resets the download button.
 */
package com.wellevio.ui.bookshelf;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.wellevio.DrawableRes;

class PauseDownloadListener implements OnClickListener {
	final OnlineReadingActivity activity;
	final AlertDialog dialog;

	PauseDownloadListener(final OnlineReadingActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Both counters go back to 0 before the dialog closes, so the next start begins from a
		// clean state.
		activity.downloadState = 0;
		activity.downloadCount = 0;
		dialog.dismiss();
		activity.downloadStatus.setText("已暂停："
				+ activity.currentChapter.title);
		activity.downloadButton
				.setBackgroundResource(DrawableRes.boe_read_sett_download_no);
	}
}
