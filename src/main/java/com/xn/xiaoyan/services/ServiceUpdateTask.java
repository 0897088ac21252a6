/*
 * Unless AppManager disables updates, starts a Umeng version check with the auto popup off and
 * routes the result to ServiceUpdateListener; XyServices runs it every 1000 ms.
 */
package com.xn.xiaoyan.services;

import com.wellevio.AppManager;
import com.umeng.update.UmengUpdateAgent;

import java.util.TimerTask;

class ServiceUpdateTask extends TimerTask {
    final XyServices services;
    ServiceUpdateTask(XyServices services) {
        this.services = services;
    }
    @Override
    public void run() {
        if(!AppManager.isUpdateDisabled()){
            UmengUpdateAgent.setUpdateAutoPopup(false);
            UmengUpdateAgent.setUpdateListener(new ServiceUpdateListener(this));
            UmengUpdateAgent.update(services.getApplicationContext());
        }
    }
}
