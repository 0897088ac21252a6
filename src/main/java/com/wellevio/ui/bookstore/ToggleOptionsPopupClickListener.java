/*
 * Toggles the activity's optionsPopup: dismisses it if it is showing, and otherwise calls
 * showOptionsPopup, which also covers a popup that has not been created yet.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

class ToggleOptionsPopupClickListener implements View.OnClickListener {
    final LocalSearchActivity activity;

    ToggleOptionsPopupClickListener(LocalSearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.optionsPopup != null && activity.optionsPopup.isShowing()) {
            activity.optionsPopup.dismiss();
        } else {
            activity.showOptionsPopup();
        }
    }
}
