package com.xn.xiaoyan;

import android.app.AlertDialog;
import android.view.View;

import com.wellevio.AppManager;
import com.velsavik.util.FileUtil;
import com.velsavik.util.ToastUtil;

import java.io.File;

class CacheClearConfirmListener implements View.OnClickListener {
	final SettingActivity activity;
	final AlertDialog dialog;

	CacheClearConfirmListener(SettingActivity mActivity, AlertDialog am) {
		activity = mActivity;
		dialog = am;
	}

	@Override
	public void onClick(View v) {
		// Cache files are deleted first so the size shown afterwards reflects the cleared state.
		FileUtil.deleteFiles(activity.cachePath, true);
		AppManager.clearCache(activity);

		try {
			// The label shows the cache directory size plus the app_webview folder under the app's
			// data directory; a failure leaves the old text and is only logged, and the dialog
			// still closes.
			activity.cacheSizeText = activity.getResources().getString(
					R.string.setting_cache)
					+ " ("
					+ FileUtil.formatSize(FileUtil.getFolderSize(activity.cacheDirFile)
							+ FileUtil.getFolderSize(new File("data/data/" + activity.getPackageName()+"/app_webview"))) + ")";

			activity.cacheSizeView.setText(activity.cacheSizeText);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		dialog.dismiss();
		ToastUtil.show(activity, "清理完毕");
	}
}
