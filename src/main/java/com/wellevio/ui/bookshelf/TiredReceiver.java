/*
 * Shows a rest reminder when the USER_TIRED broadcast arrives, with the minutes read from
 * readSettings and only a cancel button, then unregisters itself.
 */
package com.wellevio.ui.bookshelf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellevio.util.Logger;

class TiredReceiver extends BroadcastReceiver {
    TiredReceiver(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    final OnlineReadingActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("OnlineReadingActivity", "tired onReceive:" + intent.getAction());
        if (intent.getAction().equals("com.wellevio.USER_TIRED")) {
            new AlertDialog.Builder(activity)
                    .setTitle("阅读提醒").setMessage("您已经看了" +
                            activity.readSettings.getReadTime().getMinutes() +
                            "分钟了，休息一下吗")
                    .setNegativeButton("取消", null).show();
            // Unregistering here limits the reminder to one per registration; another reminder
            // needs the receiver registered again.
            activity.unregisterReceiver(TiredReceiver.this);
        }
    }
}
