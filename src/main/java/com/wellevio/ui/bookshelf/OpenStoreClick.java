/*
 * Opens the book store and finishes the reading activity, so going back from the store does not
 * return to this reading screen.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;

import com.wellevio.ui.bookstore.StoreMain;

class OpenStoreClick implements View.OnClickListener {
    OpenStoreClick(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    final OnlineReadingActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StoreMain.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
