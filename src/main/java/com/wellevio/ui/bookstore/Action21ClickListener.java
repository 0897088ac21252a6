/*
 * Passes 21 to the book-detail screen's selectOption and then calls its refresh, in that order, on
 * each click.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

class Action21ClickListener implements View.OnClickListener {
    final BookDetail owner;

    Action21ClickListener(BookDetail bookdetail) {
        owner = bookdetail;
    }

    @Override
    public void onClick(View v) {
        owner.selectOption(21);
        owner.refresh();
    }
}
