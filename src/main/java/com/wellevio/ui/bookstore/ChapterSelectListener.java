package com.wellevio.ui.bookstore;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.wellevio.util.BookLoader;

/**
 * Opens the chapter for the tapped row and always reads it from its start.
 */
class ChapterSelectListener implements android.widget.AdapterView.OnItemClickListener {
	final BookDetail bookDetail;

	ChapterSelectListener(BookDetail bookDetail) {
		this.bookDetail = bookDetail;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position,
			long id) {
		// Nothing happens until the book info carries a non-empty id.
		if (!TextUtils.isEmpty(bookDetail.bookInfo.bookId)) {
			int chapter = 0;
			// the first row opens the last chapter, the others their own chapter
			if (position == 0) {
				if (bookDetail.reverseOrder) {
					chapter = bookDetail.bookInfo.totalCount - 1;
				} else {
					chapter = bookDetail.bookInfo.totalCount - 1;
				}
			} else {
				// Rows after the first are shifted by one, so row 3 opens chapter index 2; in
				// reverse order they count back from the last chapter.
				chapter = bookDetail.reverseOrder ? bookDetail.bookInfo.totalCount - position : position - 1;
			}
			bookDetail.bookInfo.lastChapterPos = chapter;
			// The read position is reset so the chosen chapter opens at its first page.
			bookDetail.bookInfo.lastPosition = 0;

			BookLoader.openBook(
					bookDetail.bookInfo, bookDetail, true);
		}

	}
}
