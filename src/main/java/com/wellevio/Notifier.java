package com.wellevio;

import android.os.Handler;

/**
 * Hands the catalogue loader's and the chapter tasks' messages to the screen that is open: the
 * reader, the catalogue or the shelf, each registering its handler while it lives.
 */
public class Notifier {
	private Handler readerHandler;
	private Handler catalogHandler;
	private Handler shelfHandler;

	public void setReaderHandler(Handler handler) {
		readerHandler = handler;
	}

	/** A reader that closes lets go of the messages, unless a newer reader took them. */
	public void removeReaderHandler(Handler handler) {
		if (readerHandler == handler) {
			readerHandler = null;
		}
	}

	public void setCatalogHandler(Handler handler) {
		catalogHandler = handler;
	}

	public void setShelfHandler(Handler handler) {
		shelfHandler = handler;
	}

	public void notifyReader(int what) {
		send(readerHandler, what, 0, 0);
	}

	public void notifyReader(int what, int arg1, int arg2) {
		send(readerHandler, what, arg1, arg2);
	}

	/** A message with a result the reader reads from msg.obj. */
	public void notifyReader(int what, Object obj) {
		if (readerHandler != null) {
			readerHandler.obtainMessage(what, obj).sendToTarget();
		}
	}

	public void notifyCatalog(int what) {
		send(catalogHandler, what, 0, 0);
	}

	/** Tells the shelf that a book's record changed. */
	public void sendMessage(int what) {
		send(shelfHandler, what, 0, 0);
	}

	private static void send(Handler handler, int what, int arg1, int arg2) {
		if (handler != null) {
			handler.obtainMessage(what, arg1, arg2).sendToTarget();
		}
	}
}
