/*
 * Volley error listener that discards every error, so failed requests produce no callback.
 */
package com.velsavik.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EmptyErrorListener implements Response.ErrorListener {
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

}
