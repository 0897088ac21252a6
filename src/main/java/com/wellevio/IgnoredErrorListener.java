/*
 * Volley error listener with an empty callback, so failed requests cause no logging or retry.
 */
package com.wellevio;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class IgnoredErrorListener implements Response.ErrorListener {
    IgnoredErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
