/*
 * Dismiss listener for a popup; it keeps the reading activity but runs no action on dismiss.
 */
package com.wellevio.ui.bookshelf;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    PopupDismissListener(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    final OnlineReadingActivity activity;

    @Override
    public void onDismiss() {
    }
}
