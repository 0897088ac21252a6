/*
 * Finishes a first-page comment load on the UI thread. It attaches the adapter built by
 * LoadCommentsRunnable and records how many comments arrived.
 */
package com.wellevio.ui.bookstore;

class UpdateCommentListRunnable implements Runnable {
	final LoadCommentsRunnable loadRunnable;

	UpdateCommentListRunnable(LoadCommentsRunnable loadRunnable) {
		this.loadRunnable = loadRunnable;
	}

	@Override
	public void run() {
		loadRunnable.commentActivity.hideProgress();
		loadRunnable.commentActivity.commentList
				.setAdapter(loadRunnable.commentActivity.commentAdapter);
		// CommentScrollListener asks for more pages only when this count is at least 10.
		loadRunnable.commentActivity.loadedCount = loadRunnable.commentActivity.comments
				.size();
	}
}
