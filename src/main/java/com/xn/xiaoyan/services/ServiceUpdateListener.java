/*
 * Handles the Umeng version-check result for ServiceUpdateTask: a newer version posts a
 * force-update notification with the service as context, and other statuses do nothing. Unlike the
 * receiver's listener, it records no time.
 */
package com.xn.xiaoyan.services;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;
import com.velsavik.util.ToastUtil;

class ServiceUpdateListener implements UmengUpdateListener {
    final ServiceUpdateTask task;
    ServiceUpdateListener(ServiceUpdateTask task) {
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
                    task.services,
                    ToastUtil.TYPE_FORCE_UPDATE);
            break;
        case UpdateStatus.No:
            break;
        }
    }
}
