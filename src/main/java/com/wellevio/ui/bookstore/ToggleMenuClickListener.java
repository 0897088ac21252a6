/*
 * Toggles the activity's popupWindow: dismisses it if it is showing, and otherwise calls
 * showPopupWindow, which also covers a window that has not been created yet.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

class ToggleMenuClickListener implements  View.OnClickListener{
    final LocalSearchActivity activity;
    ToggleMenuClickListener(LocalSearchActivity activity){
            this.activity=activity;
    }

    public void onClick(View v) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        } else {
            activity.showPopupWindow();
        }

    }}
