/*
 * Opens the chapter and page the user picked. It then redraws the reader and moves the progress
 * bar to match the new page.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.view.View.OnClickListener;

import com.wellevio.library.page.BookPage;
import com.wellevio.library.page.PagePosition;

class JumpToProgressListener implements OnClickListener {
	final OnlineReadingActivity activity;

	JumpToProgressListener(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A load is sent to the page loader only when the picked chapter differs from the one
		// already open.
		if (activity.selectedChapterIndex != activity.currentChapter.id) {
			activity.pageLoader.dispatch(activity.selectedChapterIndex,
					LoadAction.JUMP);
		}
		final BookPage p = activity.pageManager.getPage(PagePosition.current);
		p.setCurrentPage(activity.selectedPageIndex);
		activity.updateReader();
		activity.onPageChanged();
		// The page's share of the chapter is scaled to the bar's range; with a max of 100 and page
		// index 3 of 12, the bar is set to 25.
		final int n = (int) (activity.progressBar.getMax() * p
				.getCurrentPage() * 1.0 / p.getPageCount());
		activity.progressBar.setProgress(n);
	}
}
