/*
 * A task whose name also serves as the request URL; execute queues a Volley StringRequest on the
 * activity's request queue and gives this task to both BookListResponseListener and
 * BookListErrorListener.
 */
package com.wellevio.ui.bookstore;

import com.android.volley.toolbox.StringRequest;
import com.wellevio.task.BaseTask;

class HotBookLoadTask extends BaseTask {
    final LocalSearchActivity activity;
    private String url = null;

    public HotBookLoadTask(LocalSearchActivity activity, String name) {
        super(name);
        this.activity = activity;
        // The constructor argument is stored twice: once as the task name and once as the URL to
        // fetch.
        url = name;
    }

    @Override
    protected void execute() {
        StringRequest request = new StringRequest(url,
                new BookListResponseListener(this), new BookListErrorListener(this)
        );
        activity.getRequestQueue().add(request);
    }
}
