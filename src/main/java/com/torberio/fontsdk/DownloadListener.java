/*
 * Download callback for one cloud font request: on success it loads the typeface from the path
 * fixed at construction, ignoring the path it is handed; on failure it reports code 102 with the
 * error's message and logs cloud status 1. Start, progress and saved events do nothing.
 */
package com.torberio.fontsdk;

import com.torberio.fontsdk.model.ApiResult;
import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.callback.DownloadCallback;
import com.torberio.fontsdk.callback.FontLoadCallback;

class DownloadListener implements DownloadCallback {

	final FontLoader owner;
	private final FontInfo font;
	private final String text;
	private final String fontPath;
	private final FontLoadCallback callback;
	
	DownloadListener(FontLoader owner, FontInfo font, String text,
			String fontPath, FontLoadCallback callback) {
		this.owner = owner;
		this.font = font;
		this.text = text;
		this.fontPath = fontPath;
		this.callback = callback;
	}

	public void onStart() {

	}

	public void onProgress(long total, long current) {

	}

	public void onSuccess(String path) {
		this.owner.loadFromFile(font, text, fontPath, callback);
	}

	public void onFailure(Throwable t) {
		callback.onFailure(new ApiResult(102, t.getMessage()));
		FontLog.logCloudStatus(this.owner.context, 1);
	}

	public void onFileSaved(String cachePath) {

	}

}
