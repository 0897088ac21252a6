/*
 * Title-bar back handler: finishes the free-read screen, then sets the same slide-out animation
 * pair that the back key uses.
 */
package com.xn.xiaoyan.user;

import android.view.View;

import com.xn.xiaoyan.R;

class FreeReadCloseListener implements View.OnClickListener {
    final FreeReadActivity activity;
    FreeReadCloseListener(FreeReadActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.inward_left, R.anim.outward_right);
    }
}
