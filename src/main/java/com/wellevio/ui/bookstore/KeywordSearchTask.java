package com.wellevio.ui.bookstore;

import com.android.volley.toolbox.StringRequest;
import com.wellevio.task.BaseTask;

/**
 * The task name is also used as the request URL.
 */
class KeywordSearchTask extends BaseTask {
    final LocalSearchActivity activity;
    private String url = null;

    public KeywordSearchTask(LocalSearchActivity activity, String name) {
        super(name);
        this.activity = activity;
        // Example: a task named with a full URL requests that URL.
        url = name;
    }

    @Override
    protected void execute() {
        // Results and failures go to the BookList listeners.
        StringRequest localSearchRequest = new StringRequest(url,
                new BookListResponseListener(this), new BookListErrorListener(this)
        );
        activity.getRequestQueue().add(localSearchRequest);
    }
}
