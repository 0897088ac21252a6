/*
 * Click listener whose handler is empty, so clicks on its view have no effect.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

class NoOpClick implements View.OnClickListener {
    NoOpClick(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    final OnlineReadingActivity activity;

    @Override
    public void onClick(View v) {

    }
}
