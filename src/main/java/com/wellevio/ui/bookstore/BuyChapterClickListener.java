/*
 * Starts a chapter purchase from the book's reading position. When lastChapterPos is at or past
 * freeCount, buying starts right after it. Otherwise it starts at freeCount, unless lastChapterPos
 * equals totalCount, which shows a toast instead.
 */
package com.wellevio.ui.bookstore;

import android.view.View;
import android.widget.Toast;

class BuyChapterClickListener implements View.OnClickListener {
	final BookDetail bookDetail;

	BuyChapterClickListener(BookDetail bookDetail) {
		this.bookDetail = bookDetail;
	}

	public void onClick(View v) {
		if (bookDetail.bookInfo != null) {
			// Example: with freeCount 20, position 25 buys from 26, and position 5 buys from 20.
			if (bookDetail.bookInfo.lastChapterPos >= bookDetail.bookInfo.freeCount) {
				bookDetail.buyChapters(bookDetail.bookInfo.lastChapterPos + 1);
			} else {
				if (bookDetail.bookInfo.lastChapterPos == bookDetail.bookInfo.totalCount) {
					bookDetail.showToast("无可购买章节", Toast.LENGTH_SHORT);
				} else {
					bookDetail.buyChapters(bookDetail.bookInfo.freeCount);
				}
			}

		}

	}
}
