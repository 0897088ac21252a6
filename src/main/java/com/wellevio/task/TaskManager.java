package com.wellevio.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs tasks one after another on a single worker thread.
 */
public class TaskManager {
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	/** The last task queued under each name. */
	private final Map<String, Future<?>> queued = new ConcurrentHashMap<String, Future<?>>();

	public void addTask(BaseTask task) {
		queued.put(task.getName(), worker.submit(task));
	}

	/** Drops the last task queued under the name if it has not started yet. */
	public void cancelTask(String name) {
		Future<?> task = queued.remove(name);
		if (task != null) {
			task.cancel(false);
		}
	}
}
