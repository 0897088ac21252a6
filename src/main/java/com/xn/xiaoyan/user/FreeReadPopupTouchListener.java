package com.xn.xiaoyan.user;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the menu closes it if it is showing; returns false so the touch still reaches the
 * view.
 */
class FreeReadPopupTouchListener implements View.OnTouchListener {
    final FreeReadActivity activity;
    FreeReadPopupTouchListener(FreeReadActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        return false;
    }
}
