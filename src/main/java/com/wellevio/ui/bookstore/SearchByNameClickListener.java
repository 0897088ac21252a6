/*
 * Switches the search type to search by name: hides searchTypeMenu, sets the label text, repoints
 * hotBooks to hotBooksByName, sends messages 3 and 5, then calls refreshHotBooks.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

import com.wellevio.StringIds;

class SearchByNameClickListener implements View.OnClickListener {
    final LocalSearchActivity activity;

    SearchByNameClickListener(LocalSearchActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        activity.searchTypeMenu.setVisibility(View.GONE);
        activity.searchTypeLabel.setText(activity.getResources().getString(StringIds.boyi_search_by_name));
        // The previously shown list is emptied before hotBooks is repointed, so that list loses
        // its items.
        activity.hotBooks.clear();
        activity.hotBooks = activity.hotBooksByName;
        activity.handler.sendEmptyMessage(3);
        activity.handler.sendEmptyMessage(5);
        activity.refreshHotBooks();

    }
}
