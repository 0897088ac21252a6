/*
 * Advances to the next chapter and redraws the reader. A toast is shown instead when no chapter
 * follows.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class NextChapterListener implements OnClickListener {
	final OnlineReadingActivity activity;

	NextChapterListener(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Chapter ids are treated as zero-based positions in chapterList; id 9 of 10 chapters
		// gives 10 >= 10 and stops.
		if (activity.currentChapter.id + 1 >= activity.chapterList.size()) {
			activity.showToast("没有下一章了", Toast.LENGTH_SHORT);
			return;
		}
		activity.loadChapter(false);
		activity.updateReader();
		activity.onPageChanged();
	}
}
