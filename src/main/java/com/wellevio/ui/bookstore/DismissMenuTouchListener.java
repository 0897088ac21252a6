/*
 * On any touch, dismisses the activity's popupWindow if it exists and is showing.
 */
package com.wellevio.ui.bookstore;

import android.view.MotionEvent;
import android.view.View;

class DismissMenuTouchListener implements View.OnTouchListener {
    final LocalSearchActivity activity;

    DismissMenuTouchListener(LocalSearchActivity activity) {
        this.activity = activity;
    }


    public boolean onTouch(View v, MotionEvent event) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        // Returning false leaves the touch unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }
}
