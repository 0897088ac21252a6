/*
 * Turns battery-changed broadcasts into a charge fraction from 0 to 1 and stores it in the
 * activity's readSettings; any other action is only logged.
 */
package com.wellevio.ui.bookshelf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.wellevio.util.Logger;

class BatteryReceiver extends BroadcastReceiver {
    BatteryReceiver(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    final OnlineReadingActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("OnlineReadingActivity", "battery onReceive:" + intent.getAction());
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);//获得当前电量
            int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);//获得手机总电量
            // A level above the scale is clamped, so level 120 with scale 100 gives 1.0.
            if (current > total) {
                current = total;
            }
            // 1.0F makes the division float; int division would give 0 for level 57 over scale
            // 100.
            float battery = 1.0F * current / total;
            activity.readSettings.setBattery(battery);
        }
    }
}
