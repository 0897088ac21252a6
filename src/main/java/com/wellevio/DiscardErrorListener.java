/*
 * Volley error listener that drops every failure; onErrorResponse has an empty body.
 */
package com.wellevio;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DiscardErrorListener implements Response.ErrorListener {
    DiscardErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
