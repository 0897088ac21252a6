package com.wellevio.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on a single worker thread.
 */
public class TaskManager {
	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	public void addTask(BaseTask task) {
		worker.execute(task);
	}
}
