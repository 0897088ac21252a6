/*
 * On click, calls refresh on the book-detail screen without choosing an option first, as the
 * Action listeners do.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final BookDetail owner;

    RefreshClickListener(BookDetail bookdetail) {
        owner = bookdetail;
    }

    @Override
    public void onClick(View v) {
       owner.refresh();
    }
}
