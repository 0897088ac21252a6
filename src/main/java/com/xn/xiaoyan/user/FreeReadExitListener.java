/*
 * Popup exit item: marks the user logged out through AppManager, then finishes the free-read
 * screen with the default transition.
 */
package com.xn.xiaoyan.user;

import android.view.View;

import com.wellevio.AppManager;

class FreeReadExitListener implements View.OnClickListener {
    final FreeReadActivity activity;
    FreeReadExitListener(FreeReadActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        AppManager.setLoggedIn(activity, false);
        activity.finish();
    }
}
