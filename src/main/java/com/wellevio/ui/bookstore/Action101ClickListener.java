/*
 * Passes 101 to the book-detail screen's selectOption and then calls its refresh, in that order,
 * on each click.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

class Action101ClickListener implements View.OnClickListener {
    final BookDetail owner;

    Action101ClickListener(BookDetail bookdetail) {
        owner = bookdetail;
    }

    @Override
    public void onClick(View v) {
        owner.selectOption(101);
        owner.refresh();
    }
}
