package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;

import com.wellevio.ui.bookstore.StoreMain;

/**
 * Opens the book store from the bookshelf fragment through its host bookshelf.
 */
class StoreOpenClick implements View.OnClickListener {
    StoreOpenClick(BookshelfFragment bookshelf) {
        this.bookshelf = bookshelf;
    }

    final BookshelfFragment bookshelf;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(bookshelf.hostActivity, StoreMain.class);
        bookshelf.hostActivity.startActivity(intent);
    }
}
