/*
 * Reacts to unlock and network-change broadcasts between 9:00 and 21:59, and only while AppManager
 * enables background work. It reads the "config" preferences and posts a reminder notification
 * once more than 72 hours have passed since "lt". It then starts ReceiverUpdateTask on a new
 * thread. That task reads and writes this receiver's fields and commits the shared editor, so
 * reminder stamps put here are saved by that commit.
 */
package com.xn.xiaoyan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.wellevio.AppManager;
import com.wellevio.util.Logger;
import com.velsavik.util.ToastUtil;

import java.util.Calendar;

public class XyUpdateReceiver extends BroadcastReceiver {
    
    /**
     * Set by ReceiverUpdateTask at the start of each run.
     */
    long currentTime;

    /**
     * Loaded from "lastTime" by the task and reset to the check time whenever a check runs.
     */
    long lastUpdateTime = 0;

    /**
     * Static, and reassigned on every broadcast that passes the hour and background gates;
     * ReceiverUpdateListener writes through it.
     */
    public static SharedPreferences preferences = null;

    /**
     * Shared with ReceiverUpdateTask, whose run commits it.
     */
    SharedPreferences.Editor editor;

    Context context;
    /*
     * 手机解锁与网络状态变化的广播
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("解锁瓶", "解锁瓶"+AppManager.isBackgroundEnabled());
        this.context = context;
        
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hour 8 or 22 returns early; hours 9 through 21 continue.
        if (hour<9||hour>21) {
            return ;
        }else if (!AppManager.isBackgroundEnabled()) {
            return ;
        }
        
        preferences = this.context.getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // With "lt" at 0 the whole block below is skipped, so there is neither a reminder nor an
        // update check.
        long lastSeenTime = preferences.getLong("lt", 0);
        long lastReminderTime = preferences.getLong("unClickNotificationoTime", 0l);

        Logger.log("解锁", "" + lastSeenTime + ":::"
                + (System.currentTimeMillis() - lastSeenTime) + ":::"
                + lastReminderTime);

        if (lastSeenTime > 0) {
            
            if (lastSeenTime > 0
                    && (System.currentTimeMillis() - lastSeenTime) > 72 * 60 * 60 * 1000l) {
                // 0 means no reminder has been stamped yet.
                if (lastReminderTime == 0) {
                    Logger.log("解锁", "亲，你有超过三天没看笑眼了，快来逛逛吧！");
                    String msg = "亲，你有超过三天没看笑眼了，快来逛逛吧！";

                    ToastUtil.showNotification(msg, context, 3);
                    editor.putLong("unClickNotificationoTime",
                            System.currentTimeMillis());
                }

                // Shows the reminder again once more than 24 hours have passed since the last
                // stamp.
                if ((System.currentTimeMillis() - lastReminderTime) > 24 * 60 * 60 * 1000) {
                    Logger.log("解锁", "亲，你有超过三天没看笑眼了，快来逛逛吧！");
                    String msg = "亲，你有超过三天没看笑眼了，快来逛逛吧！";

                    ToastUtil.showNotification(msg, context, 3);
                    editor.putLong("unClickNotificationoTime",
                            System.currentTimeMillis());
                }

            }

            // An unlock starts a check; any other action is handled as a network change.
            if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
                startUpdateCheck(context);
                Logger.log("解锁", "ACTION_USER_PRESENT========");
            } else {
                Logger.log("解锁", "网络状态变化========");
                ConnectivityManager manager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobileInfo = manager.getNetworkInfo(
                        ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = manager.getNetworkInfo(
                        ConnectivityManager.TYPE_WIFI);
                State gprs = mobileInfo != null ? mobileInfo.getState() : null;
                State wifi = wifiInfo != null ? wifiInfo.getState() : null;

                // Starts a check when mobile is connected while Wi-Fi is not, or when Wi-Fi is
                // connected; a missing mobile or Wi-Fi info starts nothing unless Wi-Fi is
                // connected.
                if ((null != wifi && null != gprs)
                        && (State.CONNECTED != wifi && State.CONNECTED == gprs)) {
                    startUpdateCheck(context);

                } else if ((null != wifi && State.CONNECTED == wifi)) {
                    startUpdateCheck(context);
                } else if ((null != wifi && null != gprs)
                        && (State.CONNECTED != wifi && State.CONNECTED != gprs)) {
                }
            }
        }
    }

    /**
     * Each call runs a new ReceiverUpdateTask on its own thread, which shares this receiver's
     * fields.
     */
    public void startUpdateCheck(final Context context) {
        new Thread(new ReceiverUpdateTask(this, context)).start();
    }
}
