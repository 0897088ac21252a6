/*
 * Receives download events: start, byte progress, success path, failure and saved file.
 */
package com.torberio.fontsdk.callback;

/**
 * 下载回调接口
 */
public interface DownloadCallback {
	void onStart();
	void onProgress(long total, long current);
	void onSuccess(String path);
	void onFailure(Throwable error);
	void onFileSaved(String filePath);
}
