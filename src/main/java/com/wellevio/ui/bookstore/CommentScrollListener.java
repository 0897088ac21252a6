package com.wellevio.ui.bookstore;

import android.view.View;
import android.widget.AbsListView;

import com.wellevio.AppManager;

/**
 * Fetches more comments once the user has scrolled to the end of the list.
 */
class CommentScrollListener implements android.widget.AbsListView.OnScrollListener {
	final BookDetailpinglun commentActivity;

	CommentScrollListener(BookDetailpinglun commentActivity) {
		this.commentActivity = commentActivity;
	}

	@Override
	public void onScroll(AbsListView view, int first, int count, int size) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// load the next page once the list rests on its last row
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			// Only lists with at least ten loaded items ask for more, until the last page has come;
			// a shorter first page means there is nothing further to fetch.
			if (commentActivity.loadedCount >= 10 && commentActivity.loadMoreState != 0) {
				commentActivity.loadingView.setVisibility(View.VISIBLE);
				// One task is created and reused, so every later scroll to the bottom queues that
				// same task again.
				if (commentActivity.commentLoadTask == null) {
					commentActivity.commentLoadTask = new CommentLoadTask(
							commentActivity, "get_pinglun_list");
				}
				AppManager.getTaskManager()
						.addTask(commentActivity.commentLoadTask);
			}
		}
	}

}
