/*
 * Runs on the handler's thread and attaches the comment adapter that BookDetailLoadTask built to
 * the detail screen's list.
 */
package com.wellevio.ui.bookstore;

class SetAdapterRunnable implements Runnable {
	final BookDetailLoadTask loadTask;

	SetAdapterRunnable(BookDetailLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public void run() {
		loadTask.bookDetail.commentList
				.setAdapter(loadTask.bookDetail.commentAdapter);
	}
}
