package com.torberio.downloader.core;

/**
 * Download events of one entry; the registry delivers them on the main thread.
 */
public interface DownloadListener {
	void onPrepare(DownloadRecord record);
	void onStart(DownloadRecord record);
	void onProgress(DownloadRecord record);
	void onPause(DownloadEntry entry, DownloadRecord record);
	void onCancel(DownloadEntry entry, DownloadRecord record);
	void onComplete(DownloadEntry entry, DownloadRecord record);
	/**
	 * No onComplete or onError follows an onPause or onCancel for the same run.
	 */
	void onError(DownloadEntry entry, DownloadRecord record, int errno);
}
