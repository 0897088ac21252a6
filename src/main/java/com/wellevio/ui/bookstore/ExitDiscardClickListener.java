package com.wellevio.ui.bookstore;

import android.view.View;

import com.wellevio.AppManager;

/**
 * Exits through AppManager with false, then closes this screen.
 */
class ExitDiscardClickListener implements View.OnClickListener {
    final LocalSearchActivity activity;

    ExitDiscardClickListener(LocalSearchActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        AppManager.exit(activity, false);
        activity.finish();
    }
}
