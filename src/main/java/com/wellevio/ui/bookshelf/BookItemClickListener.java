/*
 * Routes taps on the bookshelf grid. In edit mode a tap toggles that position's selection and
 * redraws the grid. Otherwise the two cells past the last book open the gift page and the store,
 * and any other position opens that book.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellevio.AppManager;
import com.wellevio.model.BookInfo;
import com.wellevio.ui.bookstore.StoreMain;

class BookItemClickListener implements AdapterView.OnItemClickListener {
    final BookshelfFragment owner;

    BookItemClickListener(BookshelfFragment fragment) {
        this.owner = fragment;

    }

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 批量管理模式
		if (BookshelfFragment.adapter.isEditMode()) {
			// The sparse array stores 1 for each selected position; a missing key returns the
			// default -1, so a first tap adds the position and a second tap removes it.
			if (-1 == owner.selectedPositions.get(position, -1)) {
				owner.selectedPositions.append(position, 1);
			} else {
				owner.selectedPositions.delete(position);
			}
			BookshelfFragment.adapter.notifyDataSetChanged();
			return;
		}
		
		// 点击更多
		if (position == owner.books.size() + 1) {
			// The grid shows the books followed by two extra cells: with 5 books, position 6 (size
			// plus one) opens the store here and position 5 opens the gift page below.
			Intent intent = new Intent(owner.activity, StoreMain.class);
			owner.activity.startActivity(intent);
		// 点击推荐
		} else if (position == owner.books.size()) {
			Intent intent = new Intent(owner.activity, GiftActivity.class);
			owner.activity.startActivity(intent);
		// 点击书籍
		} else {
			BookInfo info = owner.books.get(position);
			// The update flag is cleared once the book is opened and written back together with
			// the book's other stored progress fields.
			if (info.isUpdata == 1) {
				info.isUpdata = 0;
				AppManager.getBookDb().updateBook(info.bookId,info.lastChapterPos, info.isUpdata, info.lastPosition,info.totalCount,info.updateTime);
			}
			owner.openBook(position);
		}
	}
}
