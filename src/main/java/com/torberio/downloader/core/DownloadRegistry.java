package com.torberio.downloader.core;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide table of downloads keyed by download URL. An entry made by createEntry is only
 * registered, and started, by addEntry.
 */
public class DownloadRegistry {

	private static DownloadRegistry instance;

	private final Map<String, DownloadEntry> entries = new LinkedHashMap<String, DownloadEntry>();
	private final ThreadPoolExecutor executor;
	private final EventHandler handler = new EventHandler();

	private DownloadRegistry() {
		// At most three downloads run at once. Others wait in the unbounded queue, and idle
		// threads end after 60 s.
		executor = new ThreadPoolExecutor(3, 3, 60L, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>());
		executor.allowCoreThreadTimeOut(true);
	}

	public static synchronized DownloadRegistry getInstance() {
		if (instance == null) {
			instance = new DownloadRegistry();
		}
		return instance;
	}

	public synchronized DownloadEntry getEntry(String key) {
		return entries.get(key);
	}

	public DownloadEntry createEntry(String key, String filePath) {
		// Not registered or started here. addEntry does both.
		return new DownloadEntry(this, key, filePath);
	}

	/**
	 * Registers the entry and starts it unless it is already queued, downloading or done.
	 */
	public synchronized void addEntry(DownloadEntry entry) {
		DownloadRecord record = entry.getRecord();
		// Stored even when it is not started, so it replaces any entry with the same key.
		entries.put(record.getKey(), entry);
		synchronized (entry) {
			// A queued, downloading or finished entry is not started a second time.
			if (entry.running || record.getStatus() == 7) {
				return;
			}
			entry.running = true;
			// Clears an earlier stop's marks, so a paused entry can run again from the start.
			entry.stopped = false;
			entry.deleteFile = false;
		}
		// Posted before execute, so PREPARE reaches the main thread ahead of the thread's START.
		post(EventHandler.PREPARE, entry, 0);
		executor.execute(entry);
	}

	/**
	 * Entries whose record tag is an instance of the given class.
	 */
	public synchronized List<DownloadEntry> getEntries(Class tagClass) {
		List<DownloadEntry> result = new ArrayList<DownloadEntry>();
		for (DownloadEntry entry : entries.values()) {
			if (tagClass.isInstance(entry.getRecord().getTag())) {
				result.add(entry);
			}
		}
		return result;
	}

	/**
	 * Stops the entry and forgets it; what was downloaded stays on disk.
	 */
	public void removeEntry(DownloadEntry entry) {
		if (entry == null) {
			return;
		}
		synchronized (this) {
			entries.remove(entry.getRecord().getKey());
		}
		stop(entry, false);
	}

	/**
	 * Stops the entry, forgets it and deletes its file.
	 */
	public void deleteEntry(DownloadEntry entry) {
		if (entry == null) {
			return;
		}
		synchronized (this) {
			entries.remove(entry.getRecord().getKey());
		}
		stop(entry, true);
	}

	private void stop(DownloadEntry entry, boolean delete) {
		boolean wasRunning;
		// The map is guarded by the registry lock, and entry state by the entry's own lock.
		synchronized (entry) {
			wasRunning = entry.running;
			if (wasRunning) {
				entry.stopped = true;
				entry.deleteFile = delete;
				entry.setStatus(delete ? 4 : 3);
			} else if (delete) {
				// Idle entries lose their file here. For a running entry, the download thread
				// deletes it once it sees stopped.
				new File(entry.getRecord().getSavePath()).delete();
			}
		}
		// Events are posted only for running entries. Stopping an idle one is silent.
		if (wasRunning) {
			post(delete ? EventHandler.CANCEL : EventHandler.PAUSE, entry, 0);
		}
	}

	void post(int event, DownloadEntry entry, int errno) {
		handler.obtainMessage(event, errno, 0, entry).sendToTarget();
	}
}
