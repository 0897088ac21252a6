/*
 * Opens the current book through BookLoader with false, keeping its saved position.
 * ChapterSelectListener instead resets the position and passes true.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

import com.wellevio.util.BookLoader;

class ChapterLoadClickListener implements View.OnClickListener {
	final BookDetail bookDetail;

	ChapterLoadClickListener(BookDetail bookDetail) {
		this.bookDetail = bookDetail;
	}

	@Override
	public void onClick(View v) {
		BookLoader.openBook(bookDetail.bookInfo,
				bookDetail, false);
	}
}
