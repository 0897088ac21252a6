package com.wellevio;

import android.os.Looper;
import android.widget.Toast;

/**
 * Tells the user, on a thread of its own, that the app has failed and is closing while the
 * crash handler writes its log.
 */
class CrashToastThread extends Thread {
	final CrashHandler handler;

	CrashToastThread(CrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(handler.context, "很抱歉，程序出现异常，即将退出", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
