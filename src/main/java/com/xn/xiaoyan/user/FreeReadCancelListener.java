package com.xn.xiaoyan.user;

import android.view.View;

/**
 * Menu cancel: closes the menu.
 */
class FreeReadCancelListener implements View.OnClickListener {
    final FreeReadActivity activity;
    FreeReadCancelListener(FreeReadActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
