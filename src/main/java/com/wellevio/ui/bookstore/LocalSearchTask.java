package com.wellevio.ui.bookstore;

import com.wellevio.task.BaseTask;

/**
 * Runs one page of a search, either online or local depending on the activity's flag.
 */
class LocalSearchTask extends BaseTask {
    final LocalSearchActivity activity;
    private int page;

    public LocalSearchTask(LocalSearchActivity localsearchactivity, String s, int i) {
        super(s);
    	activity = localsearchactivity;
        page = i;
    }

    @Override
    protected void execute() {
        if (activity.localSearchMode) {
            // The first online page always starts from empty lists.
            if (page == 1) {
            	activity.searchResults.clear();
            	activity.searchItems.clear();
            }
            activity.searchOnline(page);
            return;
        }
        // A local first page keeps results already shown unless ten or more are listed.
        if (page == 1 && activity.searchResults.size() >= 10) {
        	activity.searchResults.clear();
        	activity.searchItems.clear();
        }
        activity.searchLocal(page);
    }
}
