/*
 * Handler that raises the loading dialog's progress by one for each message with code 393233 and
 * logs the new value; other messages are ignored.
 */
package com.wellevio.ui.bookshelf;

import android.os.Handler;
import android.os.Message;

import com.wellevio.util.Logger;

final class ProgressHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 393233:
			LoadingDialog.progressBar.setProgress(++LoadingDialog.progress);
			Logger.info("更新进度", "到了" + LoadingDialog.progress);
			break;
		default:
			break;
		}
	}
}
