package com.wellevio;

import com.wellevio.library.volley.ErrorListener;
import com.wellevio.library.volley.VolleyError;

/**
 * An {@link ErrorListener} which swallows every error passed to
 * {@link #onErrorResponse(VolleyError)}.
 */
final class IgnoringErrorListener implements ErrorListener {

	/**
	 * Every error is discarded with no logging and no retry. A failed request gives the caller no
	 * signal other than the absence of a response.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		// nothing
	}
}
