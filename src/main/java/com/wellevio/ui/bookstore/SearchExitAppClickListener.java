/*
 * On click, calls AppManager.exit with the activity and true, then finishes the activity.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

import com.wellevio.AppManager;

class SearchExitAppClickListener implements View.OnClickListener {
    final LocalSearchActivity activity;

    SearchExitAppClickListener(LocalSearchActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        AppManager.exit(activity, true);
        activity.finish();
    }
}
