/*
 * Opens a new detail screen for the third shown recommendation, chosen by recommendIndexes[2].
 */
package com.wellevio.ui.bookstore;

import android.content.Intent;
import android.view.View;

class ThirdRecommendClickListener implements View.OnClickListener {
	final BookDetail bookDetail;

	ThirdRecommendClickListener(BookDetail bookDetail) {
		this.bookDetail = bookDetail;
	}

	@Override
	public void onClick(View v) {
		String bookUrl = bookDetail.recommendCovers.get(bookDetail.recommendIndexes[2]);
		// the book id is the last path segment before the query string
		String sub_bid = bookUrl.substring(bookUrl.lastIndexOf("/") + 1,
				bookUrl.lastIndexOf("?"));
		// The new screen reads the id from the "bid" extra.
		Intent intent = new Intent(bookDetail, BookDetail.class);
		intent.putExtra("bid", sub_bid);
		bookDetail.startActivity(intent);
	}
}
