package com.wellevio.ui.bookstore;

import android.widget.AbsListView;

/**
 * Loads the keyword's next page of books once the list rests on its last row.
 */
class ScrollListener implements AbsListView.OnScrollListener {
	final KeyBookDetail activity;

	ScrollListener(KeyBookDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Example: with 20 rows, counting any footer, coming to rest at position 19 loads the next
		// page.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
			// The page is raised before loading and stays raised if the load fails; each rest at
			// the bottom starts a new thread.
			activity.page++;
			new Thread(new DataLoader(activity)).start();
		}
	}

	@Override
	public void onScroll(AbsListView view, int first, int count, int size) {
	}
}
