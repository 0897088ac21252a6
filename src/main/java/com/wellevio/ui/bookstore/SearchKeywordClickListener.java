/*
 * Runs a search for a tapped keyword: the tapped view's text becomes the query, and a first-page
 * LocalSearchTask is queued while progress is shown under the task's name.
 */
package com.wellevio.ui.bookstore;

import android.view.View;
import android.widget.TextView;

import com.wellevio.AppManager;

class SearchKeywordClickListener implements View.OnClickListener {
    final LocalSearchActivity activity;

    SearchKeywordClickListener(LocalSearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        // Old keywords and results are cleared first, so the new search fills an empty list.
        activity.keywordsView.clearKeywords();
        activity.searchResults.clear();
        // The clicked view must be a TextView, or this cast throws.
        TextView tv = (TextView) v;
        activity.searchInput.setText(tv.getText().toString());
        // The old task is cancelled, pageIndex reset to 1 and localSearchMode set before the task
        // is built, because the task takes pageIndex at construction.
        AppManager.getInstance().getTaskManager().cancelTask("search_book_task");
        activity.pageIndex = 1;
        activity.localSearchMode = true;
        activity.searchTask = new LocalSearchTask(activity, "search_book_task",activity.pageIndex);

        AppManager.getInstance().getTaskManager().addTask(activity.searchTask);
        activity.showProgress(activity.searchTask.getName(), "", "加载中...");
    }
}
