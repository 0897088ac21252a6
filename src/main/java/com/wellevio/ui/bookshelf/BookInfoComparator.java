package com.wellevio.ui.bookshelf;

import com.wellevio.model.BookInfo;

import java.util.Comparator;

class BookInfoComparator implements Comparator<BookInfo> {
	final RecommendHandler handler;

	BookInfoComparator(final RecommendHandler handler) {
		this.handler = handler;
	}

	public int compareDescending(BookInfo b1, BookInfo b2) {
		// Sorts by lastReadTime, newest first; it never returns 0, so equal times are not treated
		// as equal.
		return b1.lastReadTime < b2.lastReadTime ? 1 : -1;
	}

	@Override
	public int compare(BookInfo b1, BookInfo b2) {
		return compareDescending(b1, b2);
	}
}
