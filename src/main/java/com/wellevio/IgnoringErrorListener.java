package com.wellevio;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * An {@link ErrorListener} which swallows every error passed to
 * {@link #onErrorResponse(VolleyError)}.
 */
final class IgnoringErrorListener implements Response.ErrorListener {

	/**
	 * Every error is discarded with no logging and no retry. A failed request gives the caller no
	 * signal other than the absence of a response.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		// nothing
	}
}
