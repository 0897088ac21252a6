/*
 * Deletes every selected book from the book database and from the shelf list, then reattaches the
 * adapter, leaves edit mode when the shelf is empty and notifies the fragment.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.AppManager;
import com.wellevio.model.BookInfo;

import java.util.ArrayList;

class ConfirmDeleteListener implements View.OnClickListener {
    final BookshelfFragment owner;

    /** 删除选中 */
    ConfirmDeleteListener(BookshelfFragment fragment) {
        this.owner = fragment;

    }

	public void onClick(View v) {
		ArrayList<BookInfo> infoList = new ArrayList<BookInfo>();
		// The selection is consumed from its first entry until empty; all positions are resolved
		// before the list is changed, so with 2 and 4 selected both books are found at their
		// original indexes.
		while (owner.selectedPositions.size() > 0) {
			int removePos = owner.selectedPositions.keyAt(0);
			BookInfo book = owner.books.get(removePos);
			AppManager.getBookDb().deleteBook(book.bookId);
			infoList.add(book);
			owner.selectedPositions.removeAt(0);
		}
		owner.books.removeAll(infoList);
		
		owner.bookGrid.setAdapter(BookshelfFragment.adapter);
		if (owner.books.size() == 0) {
			BookshelfFragment.adapter.setEditMode(false);
		}
		owner.onBooksChanged();
	}
}
