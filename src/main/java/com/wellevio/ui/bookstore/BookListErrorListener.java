/*
 * Volley error callback for the hot-book request; any error becomes message 4 on the activity's
 * handler, the same code BookListResponseListener sends for bad replies.
 */
package com.wellevio.ui.bookstore;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BookListErrorListener implements Response.ErrorListener {
    final HotBookLoadTask task;

    BookListErrorListener(HotBookLoadTask loadTask) {
        task = loadTask;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        task.activity.handler.sendEmptyMessage(4);
    }
}
