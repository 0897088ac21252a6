package com.wellevio.ui.bookstore;

import com.wellevio.task.BaseTask;

/**
 * Runs one page of a search, either online or local depending on the activity's flag.
 */
class LocalSearchTask extends BaseTask {
    final LocalSearchActivity activity;
    private int page;

    public LocalSearchTask(LocalSearchActivity localsearchactivity, String name, int pageNumber) {
        super(name);
    	activity = localsearchactivity;
        page = pageNumber;
    }

    @Override
    protected void execute() {
        if (activity.localSearchMode) {
            // A first page of the app's own books always starts from empty lists.
            if (page == 1) {
            	activity.searchResults.clear();
            	activity.searchItems.clear();
            }
            activity.searchOwnBooks(page);
            return;
        }
        // A first page of the store's books keeps results already shown unless ten or more are listed.
        if (page == 1 && activity.searchResults.size() >= 10) {
        	activity.searchResults.clear();
        	activity.searchItems.clear();
        }
        activity.searchStoreBooks(page);
    }
}
