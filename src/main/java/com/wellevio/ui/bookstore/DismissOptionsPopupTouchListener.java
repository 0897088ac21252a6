/*
 * On any touch, dismisses the activity's optionsPopup if it exists and is showing.
 */
package com.wellevio.ui.bookstore;

import android.view.MotionEvent;
import android.view.View;

class DismissOptionsPopupTouchListener implements View.OnTouchListener {
    final LocalSearchActivity activity;

    DismissOptionsPopupTouchListener(LocalSearchActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (activity.optionsPopup != null && activity.optionsPopup.isShowing()) {
            activity.optionsPopup.dismiss();
        }
        // Returning false leaves the touch unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }
}
