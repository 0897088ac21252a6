/*
 * Volley error listener whose callback does nothing, so request failures are dropped.
 */
package com.wellevio;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EmptyErrorListener implements Response.ErrorListener {
    EmptyErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
