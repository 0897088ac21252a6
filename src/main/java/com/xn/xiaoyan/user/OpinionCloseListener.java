/*
 * Title-bar back handler: finishes the opinion screen, then sets the slide-out animation pair used
 * on the other user screens.
 */
package com.xn.xiaoyan.user;

import android.view.View;

import com.xn.xiaoyan.R;

class OpinionCloseListener implements View.OnClickListener {
    final OpinionUserActivity activity;
    OpinionCloseListener(OpinionUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.inward_left, R.anim.outward_right);
    }
}
