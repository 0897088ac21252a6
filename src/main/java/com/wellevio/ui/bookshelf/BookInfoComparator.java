package com.wellevio.ui.bookshelf;

import com.wellevio.model.BookInfo;

import java.util.Comparator;

class BookInfoComparator implements Comparator<BookInfo> {
	final RecommendHandler handler;

	BookInfoComparator(final RecommendHandler handler) {
		this.handler = handler;
	}

	public int compareDescending(BookInfo b1, BookInfo b2) {
		// Sorts by lastReadTime, newest first; equal times compare equal and keep their order.
		return Long.compare(b2.lastReadTime, b1.lastReadTime);
	}

	@Override
	public int compare(BookInfo b1, BookInfo b2) {
		return compareDescending(b1, b2);
	}
}
