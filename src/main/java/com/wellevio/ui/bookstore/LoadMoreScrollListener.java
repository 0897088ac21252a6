/*
 * Loads the next page of search results when scrolling stops at the end of a long list, by bumping
 * pageIndex, showing the loading footer and queuing a new LocalSearchTask.
 */
package com.wellevio.ui.bookstore;

import android.view.View;
import android.widget.AbsListView;

import com.wellevio.AppManager;
import com.wellevio.util.Logger;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final LocalSearchActivity activity;

    LoadMoreScrollListener(LocalSearchActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // reached the end of a list with more than one page: load the next page
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && view.getCount() > 10) {
            // For example, a list of 20 items that comes to rest with position 19 visible moves
            // pageIndex from 1 to 2; a list of 10 or fewer items never pages.
            activity.pageIndex ++;
            activity.loadingFooter.setVisibility(View.VISIBLE);
            // Any task named search_book_task is cancelled before the new one is added under the
            // same name, the same order the submit and keyword listeners use.
            AppManager.getInstance().getTaskManager().cancelTask("search_book_task");
            // The task takes pageIndex when it is built, which is why the increment comes first.
            activity.searchTask = new LocalSearchTask(activity, "search_book_task",activity.pageIndex);
            AppManager.getInstance().getTaskManager().addTask(activity.searchTask);
            Logger.debug("index的值为", activity.pageIndex + "");
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
