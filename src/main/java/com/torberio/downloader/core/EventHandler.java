package com.torberio.downloader.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers entry events to the entry's listener on the main thread; arg1 carries the error number.
 */
class EventHandler extends Handler {

	static final int PREPARE = 0;
	static final int START = 1;
	static final int PROGRESS = 2;
	static final int PAUSE = 3;
	static final int CANCEL = 4;
	static final int COMPLETE = 5;
	static final int ERROR = 6;

	EventHandler() {
		// Main looper, so listeners run on the UI thread whichever thread posted.
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		DownloadEntry entry = (DownloadEntry) msg.obj;
		// Read at delivery, so a listener set after posting still gets the event. Without one, the
		// event is dropped.
		DownloadListener listener = entry.getListener();
		if (listener == null) {
			return;
		}
		DownloadRecord record = entry.getRecord();
		switch (msg.what) {
		case PREPARE:
			listener.onPrepare(record);
			break;
		case START:
			listener.onStart(record);
			break;
		case PROGRESS:
			listener.onProgress(record);
			break;
		case PAUSE:
			listener.onPause(entry, record);
			break;
		case CANCEL:
			listener.onCancel(entry, record);
			break;
		case COMPLETE:
			listener.onComplete(entry, record);
			break;
		case ERROR:
			// arg1 carries the errno given to post. It is 0 for every other event.
			listener.onError(entry, record, msg.arg1);
			break;
		default:
			break;
		}
	}
}
