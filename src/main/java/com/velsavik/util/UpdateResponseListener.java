/*
 * Turns the result of a Umeng update check into a UI response. A found update shows the library's
 * update dialog, while no update, no Wi-Fi and timeout each show a toast through ToastUtil. Any
 * other status is ignored.
 */
package com.velsavik.util;

import android.app.Activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

final class UpdateResponseListener implements UmengUpdateListener {

	final Activity activity;

	UpdateResponseListener(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case UpdateStatus.Yes: // has update
			UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
			break;
		case UpdateStatus.No: // has no update
			ToastUtil.showToast(activity, "您的软件已是最新版本");
			break;
		case UpdateStatus.NoneWifi: // none wifi
			ToastUtil.showToast(activity, "没有wifi连接， 只在wifi下更新");
			break;
		case UpdateStatus.Timeout: // time out
			ToastUtil.showToast(activity, "超时");
			break;
		}
	}
}
