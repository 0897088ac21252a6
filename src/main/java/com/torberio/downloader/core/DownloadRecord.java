package com.torberio.downloader.core;

/**
 * State of one download. Status codes: 0 created, 1 waiting, 2 downloading, 3 paused,
 * 4 deleted, 5 running the end task, 6 failed, 7 done.
 */
public class DownloadRecord {

	private final String key;
	private final String savePath;
	private Object tag;
	/**
	 * Volatile: written on the download thread and read on the main thread by listeners.
	 */
	private volatile int status = 0;
	private volatile long completedSize = 0L;
	private volatile long totalSize = 0L;

	DownloadRecord(String key, String savePath) {
		this.key = key;
		this.savePath = savePath;
	}

	public String getKey() {
		return key;
	}

	public String getSavePath() {
		return savePath;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Package-private, so only the downloader core changes the status and sizes.
	 */
	void setStatus(int status) {
		this.status = status;
	}

	public long getCompletedSize() {
		return completedSize;
	}

	void setCompletedSize(long completedSize) {
		this.completedSize = completedSize;
	}

	public long getTotalSize() {
		return totalSize;
	}

	/**
	 * Stays 0 until the response length is known. completedSize is reset to 0 at the same time.
	 */
	void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}
}
