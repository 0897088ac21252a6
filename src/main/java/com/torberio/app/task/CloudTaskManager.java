package com.torberio.app.task;

import com.torberio.downloader.core.DownloadEntry;
import com.torberio.downloader.core.DownloadRegistry;
import com.torberio.fontsdk.model.FontInfo;

public class CloudTaskManager {

	private static CloudTaskManager instance = null;

	private DownloadRegistry store;

	public CloudTaskManager() {
		this.store = DownloadRegistry.getInstance();
	}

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
		DownloadEntry entry = store.getEntry(key);
		if (entry != null) {
			return entry;
		}
		 entry = store.createEntry(key,filePath);
		entry.setListener(new DownloadTask(this, entry.getRecord()));
		return entry;
	}

}
