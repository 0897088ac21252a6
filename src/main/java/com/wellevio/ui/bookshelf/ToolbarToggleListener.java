/*
 * Toggles the toolbar on each click. Only GONE counts as hidden, so a toolbar that is INVISIBLE is
 * treated as shown and becomes GONE.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

class ToolbarToggleListener implements View.OnClickListener {
    final OnlineReadingActivity activity;
    
    ToolbarToggleListener(OnlineReadingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
        if (activity.toolbarLayout.getVisibility() == View.GONE) {

            activity.toolbarLayout.setVisibility(View.VISIBLE);

        } else {
            activity.toolbarLayout.setVisibility(View.GONE);

        }

    }

	 
}
