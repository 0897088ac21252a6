package com.xn.xiaoyan.receiver;

import android.content.Context;

import com.wellevio.AppManager;
import com.wellevio.ui.bookshelf.BookshelfFragment;
import com.wellevio.util.Logger;
import com.umeng.update.UmengUpdateAgent;
import com.velsavik.util.ToastUtil;

/**
 * Throttled check: after 3 hours it counts updated books, and after 24 hours it also asks the
 * Umeng update agent. It records the time of each check it makes.
 */
class ReceiverUpdateTask implements Runnable {
    final XyUpdateReceiver receiver;
    final Context context;
    ReceiverUpdateTask(XyUpdateReceiver receiver,Context context) {
        this.receiver = receiver;
        this.context = context;
    }
    @Override
    public void run() {
        receiver.currentTime = System.currentTimeMillis();

        // A missing "lastTime" gives 0, so the first run always passes both thresholds.
        receiver.lastUpdateTime = receiver.preferences.getLong("lastTime", 0L);
        Logger.log("上次时间：" + receiver.lastUpdateTime, "时间差--"
                + (receiver.currentTime - receiver.lastUpdateTime));
        // 3 * 3600 * 1000 = 10,800,000 ms, which still fits in an int.
        if ((receiver.currentTime - receiver.lastUpdateTime) >= 3 * 3600 * 1000) {
            Logger.log("XyUpdataReceiver","AppData init " + (AppManager.initialized = AppManager.initAppData(context)));
            int num = BookshelfFragment.countUpdatedBooks(AppManager.getBookList(), context);
            Logger.log("检查更新书籍数：：:", "" + num);
            if (num > 0) {
                String msg = "书架有" + num + "本书更新了，快来逛逛吧！";
                Logger.log("解锁", msg);
                ToastUtil.showNotification(msg, context, 3);

                receiver.editor.putLong("unClickNotificationoTime",
                        System.currentTimeMillis());
            }
            // 24 * 3600 * 1000 = 86,400,000 ms, one day.
            if ((receiver.currentTime - receiver.lastUpdateTime) >= 24 * 3600 * 1000) {
                if (!AppManager.isUpdateDisabled()) {
                    UmengUpdateAgent.setUpdateAutoPopup(false);
                    UmengUpdateAgent
                            .setUpdateListener(new ReceiverUpdateListener(this));
                    UmengUpdateAgent.update(receiver.context);
                }
            }
            // Stamped only when the check ran, so unlocks spaced under 3 hours apart do not push
            // the next check back.
            receiver.lastUpdateTime = System.currentTimeMillis();

            receiver.editor.putLong("lastTime", receiver.lastUpdateTime);
        }

        // Also commits any reminder timestamp that onReceive placed in the shared editor.
        receiver.editor.commit();
    }
}
