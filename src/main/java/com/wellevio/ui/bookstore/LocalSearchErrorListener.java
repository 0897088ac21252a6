/*
 * On a failed local-search request, clears localSearchMode and sends message 8, the same outcome
 * LocalSearchResponseListener gives an empty or unreadable reply.
 */
package com.wellevio.ui.bookstore;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LocalSearchErrorListener implements Response.ErrorListener {
    final LocalSearchActivity activity;

    LocalSearchErrorListener(LocalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.localSearchMode = false;
        activity.handler.sendEmptyMessage(8);
    }

}
