package com.wellevio.task;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on a single worker thread; network and local (file, catalogue)
 * work each have a queue of their own.
 */
public class TaskManager {
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	private final TaskQueue networkExecutor = new TaskQueue();
	private final TaskQueue localExecutor = new TaskQueue();
	private Handler progressHandler;

	public void addTask(BaseTask task) {
		worker.execute(task);
	}

	public TaskQueue getNetworkExecutor() {
		return networkExecutor;
	}

	public TaskQueue getLocalExecutor() {
		return localExecutor;
	}

	/** The download dialog's handler, told of each chapter a batch download stores. */
	public void setProgressHandler(Handler handler) {
		progressHandler = handler;
	}

	public Handler getProgressHandler() {
		return progressHandler;
	}
}
