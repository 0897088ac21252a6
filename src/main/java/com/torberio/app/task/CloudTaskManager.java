/*
 * Lazily created singleton that builds download entries in the shared DownloadRegistry, keyed by a
 * caller's string, and gives each new entry a PrepareFontTask as its end task.
 */
package com.torberio.app.task;

import com.torberio.downloader.core.DownloadEntry;
import com.torberio.downloader.core.DownloadRegistry;
import com.torberio.fontsdk.model.FontInfo;

public class CloudTaskManager {

	private static CloudTaskManager instance = null;

	private DownloadRegistry registry;

	public CloudTaskManager() {
		this.registry = DownloadRegistry.getInstance();
	}

	/**
	 * Double-checked locking: the lock is taken only while no instance exists yet.
	 */
	public static CloudTaskManager getInstance() {
		if (instance == null) {
			synchronized (CloudTaskManager.class) {
				if (instance == null) {
					instance = new CloudTaskManager();
				}
			}
		}
		return instance;
	}

	public DownloadEntry createTask(final String key,final String filePath,final FontInfo font, final String source, final int priority, final String desc,
			final String notifyTitle) {
		// An existing entry for the key is returned as it is, without a new end task.
		DownloadEntry entry = registry.getEntry(key);
		if (entry != null) {
			return entry;
		}
		 entry = registry.createEntry(key,filePath);
		entry.setEndTask(new PrepareFontTask(this, entry.getRecord()));
		return entry;
	}

}
