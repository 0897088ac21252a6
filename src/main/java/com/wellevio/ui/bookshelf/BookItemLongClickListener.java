/*
 * Long-pressing a book starts batch management at that position; the press is not consumed while
 * batch mode is already on, or on the extra cells past the book list.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.widget.AdapterView;

class BookItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BookshelfFragment owner;

    BookItemLongClickListener(BookshelfFragment fragment) {
        this.owner = fragment;
    }

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 批量管理模式中不允许
		if (owner.inBatchMode) {
			return false;
		}
		
		if (position >= owner.books.size()) {
			return false;
		}
		owner.startBatchMode(position);
		return true;
	}
}
