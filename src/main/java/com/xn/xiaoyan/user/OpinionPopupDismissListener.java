package com.xn.xiaoyan.user;

import android.widget.PopupWindow;

/**
 * The advice is sent once the thank-you popup goes, so the screen closes with it.
 */
class OpinionPopupDismissListener implements PopupWindow.OnDismissListener {
    final OpinionUserActivity activity;
    OpinionPopupDismissListener(OpinionUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss() {
        activity.finish();
    }
}
