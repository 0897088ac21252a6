/*
 * On click, opens the StoreMain screen; the search activity is not finished, so it stays beneath
 * it.
 */
package com.wellevio.ui.bookstore;

import android.content.Intent;
import android.view.View;

class OpenStoreMainClickListener implements View.OnClickListener {
    final LocalSearchActivity activity;

    OpenStoreMainClickListener(LocalSearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, StoreMain.class);
        activity.startActivity(intent);
    }
}
