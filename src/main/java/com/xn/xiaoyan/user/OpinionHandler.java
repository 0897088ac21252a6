package com.xn.xiaoyan.user;

import android.os.Handler;
import android.os.Message;

/**
 * Closes the thank-you popup when the delayed message 262176 arrives.
 */
class OpinionHandler extends Handler {
    final OpinionUserActivity activity;
    OpinionHandler(OpinionUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 262176:
            activity.dismissPopup();
            break;
        default:
            break;
        }
    }
}
