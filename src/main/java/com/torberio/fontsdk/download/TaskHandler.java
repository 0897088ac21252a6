/*
 * Maps numbered messages from a DownloadTask to its callback: 1 start, 4 progress from the task's
 * counters, 2 success path, 3 failure; other codes are ignored.
 */
package com.torberio.fontsdk.download;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {
	final DownloadTask task;

	TaskHandler(DownloadTask task) {
		this.task = task;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 2: {
			task.callback.onSuccess((String) message.obj);
			break;
		}
		case 4: {
			task.callback.onProgress(task.totalBytes, task.downloadedBytes);
			break;
		}
		case 3: {
			task.callback.onFailure((Exception) message.obj);
			break;
		}
		case 1:
			task.callback.onStart();
			break;
		default:
			break;
		}
	}
}
