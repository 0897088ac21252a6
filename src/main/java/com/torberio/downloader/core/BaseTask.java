package com.torberio.downloader.core;

/**
 * End task of an entry: runs on the download thread once the file is complete, before the
 * listener hears of the completion. An exception from run fails the entry with error 5.
 */
public abstract class BaseTask implements Runnable {

	/**
	 * The entry's record. Subclasses read its tag to find what was downloaded.
	 */
	protected DownloadRecord record;

	public BaseTask(DownloadRecord record) {
		this.record = record;
	}

}
