package com.wellevio.task;

/**
 * A named unit of background work; the task manager runs it on a worker thread.
 */
public abstract class BaseTask implements Runnable {
	private final String name;

	public BaseTask(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	protected abstract void execute();

	@Override
	public void run() {
		// Nothing is caught here; anything execute throws reaches the worker thread.
		execute();
	}
}
