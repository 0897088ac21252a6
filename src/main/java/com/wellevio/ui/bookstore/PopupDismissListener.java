/*
 * Dismiss listener for a popup on the book-detail screen; its onDismiss takes no action.
 */
package com.wellevio.ui.bookstore;

import android.widget.PopupWindow;

 class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BookDetail owner;

    PopupDismissListener(BookDetail bookdetail) {
        owner = bookdetail;
    }

    @Override
    public void onDismiss() {
    }
}
