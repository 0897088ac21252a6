package com.wellevio.font;

import com.torberio.fontsdk.callback.DownloadCallback;

/**
 * No-op callback for the download branch of the click that takes a positive getStatus(). Every
 * event is ignored.
 */
class EmptyDownloadListener implements DownloadCallback {
	final FontDownloadClickListener downloadClick;

	EmptyDownloadListener(FontDownloadClickListener paramFontDownloadClick) {
		this.downloadClick = paramFontDownloadClick;
	}

	@Override
	public void onSuccess(String paramString) {
	}

	@Override
	public void onFailure(Throwable paramThrowable) {
	}

	@Override
	public void onProgress(long paramLong1, long paramLong2) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFileSaved(String paramString) {
	}
}
