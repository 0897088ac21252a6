/*
 * On click, calls AppManager.exit with the activity and false, then finishes the activity;
 * SearchExitAppClickListener differs only in passing true.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

import com.wellevio.AppManager;

class LeaveSearchClickListener implements View.OnClickListener {
    final LocalSearchActivity activity;

    LeaveSearchClickListener(LocalSearchActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        AppManager.exit(activity, false);
        activity.finish();
    }
}
