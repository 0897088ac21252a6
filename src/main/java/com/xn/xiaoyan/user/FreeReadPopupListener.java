/*
 * Toggles the free-read popup: it dismisses the popup when showing, otherwise calls showPopup,
 * which builds it on first use. The null check covers the first click.
 */
package com.xn.xiaoyan.user;

import android.view.View;

class FreeReadPopupListener implements View.OnClickListener {
    final FreeReadActivity activity;
    FreeReadPopupListener(FreeReadActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        } else {
            activity.showPopup();
        }
    }
}
