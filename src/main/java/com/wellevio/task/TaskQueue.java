package com.wellevio.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.HashMap;
import java.util.Map;

/**
 * A worker thread that runs named tasks in turn; a task still waiting can be cancelled by name.
 */
public class TaskQueue {
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	private final Map<String, Future<?>> waiting = new HashMap<String, Future<?>>();

	public synchronized void addTask(BaseTask task) {
		// When a name is reused, the earlier task stays queued but can no longer be cancelled by
		// name.
		waiting.put(task.getName(), worker.submit(task));
	}

	public synchronized void cancelTask(String name) {
		Future<?> future = waiting.remove(name);
		if (future != null) {
			future.cancel(false);
		}
	}
}
