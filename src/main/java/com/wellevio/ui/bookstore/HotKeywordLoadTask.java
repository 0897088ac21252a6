/*
 * Fetches hot keywords. execute queues a StringRequest to the URL stored under the config key
 * urlSearchHotKeyWord; HotKeywordResponseListener receives the reply and HotKeywordErrorListener
 * receives any failure.
 */
package com.wellevio.ui.bookstore;

import com.wellevio.AppManager;
import com.android.volley.toolbox.StringRequest;
import com.wellevio.task.BaseTask;

class HotKeywordLoadTask extends BaseTask {
    final LocalSearchActivity activity;

    public HotKeywordLoadTask(LocalSearchActivity activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    protected void execute() {

        // The URL is looked up from config on each execute, so a changed config value applies to
        // the next run.
        StringRequest request = new StringRequest(AppManager.getConfig().getValue("urlSearchHotKeyWord"),
                new HotKeywordResponseListener(this), new HotKeywordErrorListener(this));
        activity.getRequestQueue().add(request);

    }


}
