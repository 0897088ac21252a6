package com.xn.xiaoyan.user;

import android.view.View;

/**
 * A tap on the thank-you popup closes it.
 */
class OpinionSuccessClickListener implements View.OnClickListener {
    final OpinionUserActivity activity;
    OpinionSuccessClickListener(OpinionUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.dismissPopup();
    }
}
