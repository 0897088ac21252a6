/*
 * Moves the current chapter's page to the seek bar position when the user lets go of the bar, then
 * redraws the reader and the page counter.
 */
package com.wellevio.ui.bookshelf;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.wellevio.library.page.BookPage;
import com.wellevio.library.page.PagePosition;

class ChapterSeekListener implements OnSeekBarChangeListener {
	final OnlineReadingActivity activity;

	ChapterSeekListener(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		final BookPage p = activity.pageManager.getPage(PagePosition.current);
		// The bar's progress is used directly as a zero-based page index.
		p.setCurrentPage(seekBar.getProgress());
		activity.updateReader();
		// The counter is one-based, so index 4 in a 10-page chapter reads "5/10".
		activity.pageIndicator.setText((p.getCurrentPage() + 1) + "/"
				+ p.getPageCount());
	}
}
