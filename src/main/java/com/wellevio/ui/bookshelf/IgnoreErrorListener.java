/*
 * Volley error callback that discards every failed response without logging it or telling the
 * activity.
 */
package com.wellevio.ui.bookshelf;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IgnoreErrorListener implements Response.ErrorListener {
	final OnlineReadingActivity activity;

	IgnoreErrorListener(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
