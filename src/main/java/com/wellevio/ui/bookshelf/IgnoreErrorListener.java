package com.wellevio.ui.bookshelf;

import com.wellevio.library.volley.VolleyError;
import com.wellevio.library.volley.u_2;

/**
 * Error callback whose failures are deliberately dropped; onErrorResponse does nothing.
 */
class IgnoreErrorListener implements u_2 {
	final OnlineReadingActivity activity;

	IgnoreErrorListener(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
