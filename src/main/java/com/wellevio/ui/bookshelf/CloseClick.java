/*
 * Click listener that closes the reading activity's menu through its closeMenu method.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

class CloseClick implements View.OnClickListener {
    CloseClick(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    final OnlineReadingActivity activity;

    @Override
    public void onClick(View v) {
        activity.closeMenu();
    }
}
