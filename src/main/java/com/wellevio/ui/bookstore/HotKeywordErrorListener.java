/*
 * Reports a failed hot-keyword request by sending message 6 to the activity's handler, the same
 * code HotKeywordResponseListener sends when a reply cannot be used.
 */
package com.wellevio.ui.bookstore;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HotKeywordErrorListener implements Response.ErrorListener {
    final HotKeywordLoadTask task;

    HotKeywordErrorListener(HotKeywordLoadTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        task.activity.handler.sendEmptyMessage(6);
    }

}
