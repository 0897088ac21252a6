/*
 * Opens OnlineContentsActivity for the book in a BookDetail screen, passing the book as the
 * "BookItem" extra along with a comeDetail flag set to true.
 */
package com.wellevio.ui.bookstore;

import android.content.Intent;
import android.view.View;

import com.wellevio.AppManager;
import com.wellevio.ui.bookshelf.OnlineContentsActivity;

class ContentsOpenClickListener implements View.OnClickListener {
    final BookDetail detail;

    ContentsOpenClickListener(BookDetail detail) {
        this.detail = detail;
    }

    public void onClick(View v) {
        // When the app's book cache holds this bookId, the cached item replaces detail.bookItem
        // before it is sent; otherwise the existing item is sent unchanged.
        if (AppManager.getBookCache().contains(detail.bookId))
            detail.bookItem = AppManager.getBookCache().get(detail.bookId);
        Intent it = new Intent(detail, OnlineContentsActivity.class);
        it.putExtra("BookItem", detail.bookItem);
        it.putExtra("comeDetail", true);
        detail.startActivity(it);
    }
}
