/*
 * Fetches the first comment page for the comment screen and stores the page, its list and a
 * comment-mode adapter in that screen's fields. It then posts UpdateCommentListRunnable to
 * rootView, so the list is updated on the UI thread.
 */
package com.wellevio.ui.bookstore;

import com.book.sdk.BookApi;
import com.wellevio.ui.storeadapter.CommentDirectoryAdapter;

class LoadCommentsRunnable implements Runnable {
	final BookDetailpinglun commentActivity;

	LoadCommentsRunnable(BookDetailpinglun commentActivity) {
		this.commentActivity = commentActivity;
	}

	@Override
	public void run() {
		commentActivity.commentPage = BookApi.getCommentPage(
				commentActivity.bookId, 1);
		if (commentActivity.commentPage != null) {
			commentActivity.comments = commentActivity.commentPage.getComments();
			commentActivity.commentAdapter = new CommentDirectoryAdapter(commentActivity.comments,
					commentActivity,false);
		}
		// The post happens even when no page came back, so the progress indicator still hides.
		commentActivity.rootView.post(new UpdateCommentListRunnable(this));
	}
}
