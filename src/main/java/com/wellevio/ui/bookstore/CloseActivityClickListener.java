/*
 * On click, calls the activity's onCloseSearch and then finishes the activity, in that order.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final LocalSearchActivity activity;

    CloseActivityClickListener(LocalSearchActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        activity.onCloseSearch();
        activity.finish();

    }
}
