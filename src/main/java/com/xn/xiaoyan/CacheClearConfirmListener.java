/*
 * Runs when the user confirms clearing the cache. It deletes the cache folder, lets AppManager
 * clear its own cache, and recomputes the size label. Then it closes the dialog and shows a
 * completion toast.
 */
package com.xn.xiaoyan;

import android.app.AlertDialog;
import android.view.View;

import com.wellevio.AppManager;
import com.velsavik.util.FileUtils;
import com.velsavik.util.ToastUtil;

import java.io.File;

class CacheClearConfirmListener implements View.OnClickListener {
	final SettingActivity activity;
	final AlertDialog dialog;

	CacheClearConfirmListener(SettingActivity mActivity, AlertDialog alertDialog) {
		activity = mActivity;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		FileUtils.deleteFile(activity.cachePath, true);
		AppManager.clearCache(activity);

		try {
			// The new label adds the cache directory size to the size of the app_webview folder
			// under the package's data directory.
			activity.cacheSizeText = activity.getResources().getString(
					R.string.setting_cache)
					+ " ("
					+ FileUtils.formatSize(FileUtils.getFolderSize(activity.cacheDirFile)
							+ FileUtils.getFolderSize(new File("data/data/" + activity.getPackageName()+"/app_webview"))) + ")";

			activity.cacheSizeView.setText(activity.cacheSizeText);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		dialog.dismiss();
		ToastUtil.showToast(activity, "清理完毕");
	}
}
