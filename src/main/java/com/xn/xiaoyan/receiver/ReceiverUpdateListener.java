/*
 * Handles the Umeng version-check result for ReceiverUpdateTask: a newer version posts a
 * force-update notification through the receiver's context, and any other status does nothing.
 */
package com.xn.xiaoyan.receiver;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;
import com.velsavik.util.ToastUtil;

class ReceiverUpdateListener implements UmengUpdateListener {
    final ReceiverUpdateTask task;
    ReceiverUpdateListener(ReceiverUpdateTask task) {
        this.task = task;
    }
    /**
     * Callback when the check version done
     * 检测更新回调函数
     */
    @Override
    public void onUpdateReturned(int updateStatus,
            UpdateResponse updateInfo) {
        switch (updateStatus) {
        case UpdateStatus.Yes:
            ToastUtil.showNotification("有新版本啦，快去查看更新吧。。。",
                	task.receiver.context,
                    ToastUtil.TYPE_FORCE_UPDATE);

            // Restamps the "lastTime" key that ReceiverUpdateTask compares against its 3- and
            // 24-hour thresholds.
            task.receiver.preferences.edit().putLong("lastTime",System.currentTimeMillis()).commit();
            break;
        case UpdateStatus.No:

            break;
        }
    }
}
