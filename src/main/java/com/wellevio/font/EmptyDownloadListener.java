package com.wellevio.font;

import com.torberio.fontsdk.callback.DownloadCallback;

/**
 * No-op callback for the download branch of the click that takes a positive getFontManagerStatus(). Every
 * event is ignored.
 */
class EmptyDownloadListener implements DownloadCallback {
	final FontDownloadClickListener downloadClick;

	EmptyDownloadListener(FontDownloadClickListener downloadClick) {
		this.downloadClick = downloadClick;
	}

	@Override
	public void onSuccess(String path) {
	}

	@Override
	public void onFailure(Throwable error) {
	}

	@Override
	public void onProgress(long total, long current) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFileSaved(String path) {
	}
}
