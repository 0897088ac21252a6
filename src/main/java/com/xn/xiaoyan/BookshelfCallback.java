/*
 * Implements BookshelfMarker with no members beyond a stored MainActivity reference.
 */
package com.xn.xiaoyan;

import com.wellevio.ui.bookshelf.BookshelfMarker;

class BookshelfCallback implements BookshelfMarker {

	final MainActivity activity;

	BookshelfCallback(MainActivity activity) {
		super();
		this.activity = activity;
	}

}
