/*
 * Reports a failed book-search request by sending message 0 to the activity's handler, the same
 * code BookSearchResponseListener sends on a parse failure.
 */
package com.wellevio.ui.bookstore;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SearchErrorListener implements Response.ErrorListener {
    final LocalSearchActivity activity;

    SearchErrorListener(LocalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.handler.sendEmptyMessage(0);
    }

}
