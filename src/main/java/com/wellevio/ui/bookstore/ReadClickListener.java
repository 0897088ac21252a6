/*
 * On click, calls startReading on the book-detail screen; unlike handler code 3, it does not
 * finish the screen.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

 class ReadClickListener implements View.OnClickListener {
    final BookDetail owner;

    ReadClickListener(BookDetail bookdetail) {
        owner = bookdetail;
    }

    @Override
    public void onClick(View view) {
       owner.startReading();
    }
}
