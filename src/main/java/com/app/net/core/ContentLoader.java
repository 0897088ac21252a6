package com.app.net.core;

import android.util.Pair;

import com.app.net.api.StringCallback;

/**
 * Fetches one page on its own thread and hands the text (null on failure) to the callback through
 * HttpUtil's handler, as message what 0.
 */
class ContentLoader extends Thread {
	private final String url;
	private final StringCallback callback;

	ContentLoader(String url, StringCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		String result = HttpUtil.httpGet2(url);
		// Posting through HttpUtil's handler delivers the result off this worker thread;
		// MessageDispatcher.reset drops it if it has not been handed over yet.
		HttpUtil.handler.sendMessage(HttpUtil.handler.obtainMessage(0,
				new Pair<StringCallback, String>(callback, result)));
	}
}
