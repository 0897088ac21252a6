package com.wellevio.ui.bookshelf;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.wellevio.library.page.PagePosition;

class PreviousChapterListener implements OnClickListener {
	final OnlineReadingActivity activity;

	PreviousChapterListener(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Chapter index 0 has no predecessor, so only a toast is shown.
		if (activity.currentChapter.id == 0) {
			activity.showToast("已经是第一章了", Toast.LENGTH_SHORT);
			return;
		}
		// The previous chapter is asked for; the current page is emptied until it comes.
		activity.loadChapter(true);
		activity.pageManager.getPage(PagePosition.current).unload();
		activity.updateReader();
		activity.onPageChanged();
	}
}
