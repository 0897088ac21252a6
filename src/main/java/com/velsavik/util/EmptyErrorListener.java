package com.velsavik.util;

import com.wellevio.library.volley.VolleyError;
import com.wellevio.library.volley.u_2;

/**
 * Failures are ignored, and the stored ad data stays as it was.
 */
final class EmptyErrorListener implements u_2 {
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

}
