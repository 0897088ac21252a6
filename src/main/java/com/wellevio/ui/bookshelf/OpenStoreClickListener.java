/*
 * Opens the store's main screen and finishes the reading activity, so the reading screen is
 * removed from the back stack.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;

import com.wellevio.ui.bookstore.StoreMain;

class OpenStoreClickListener implements View.OnClickListener {
    final OnlineReadingActivity activity;
    
    OpenStoreClickListener(OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
        Intent i = new Intent(activity, StoreMain.class);
        activity.startActivity(i);
        activity.finish();
    }

}
