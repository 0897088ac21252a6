/*
 * Feeds one font's download progress into the list. Each progress event stores a percent on the
 * clicked font, copies it into the adapter entry at the click's position, and redraws. Completion
 * only redraws.
 */
package com.wellevio.font;

import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.callback.FontTaskCallback;

class DownloadProgressListener implements FontTaskCallback {

	final FontDownloadClickListener downloadClick;

	DownloadProgressListener(FontDownloadClickListener downloadClick) {
		this.downloadClick = downloadClick;
	}

	@Override
	public void onComplete(String key, String path) {
		downloadClick.adapter.notifyDataSetChanged();
	}

	@Override
	public void onStart(String key) {
	}

	@Override
	public void onCancel(String key) {
	}

	@Override
	public void onError(String key, int code, String msg) {
	}

	@Override
	public void onPause(String key) {
	}

	@Override
	public void onProgress(String key, long completed, long total) {
		// Truncates to a whole percent, e.g. 512 of 2048 gives 25.
		int percent = (int) (completed * 100.0D / total);
		downloadClick.font.setRatio(percent);
		FontInfo info = (FontInfo) downloadClick.adapter.fonts.get(downloadClick.position);
		info.copyFrom(downloadClick.font);
		downloadClick.adapter.notifyDataSetChanged();
	}
}
