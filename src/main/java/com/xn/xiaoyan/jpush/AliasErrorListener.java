/*
 * Ends a failed bind request from JPushReceiver.bindUserId by logging the error and clearing
 * aliasBinding, so a later broadcast can try the bind again.
 */
package com.xn.xiaoyan.jpush;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wellevio.util.Logger;

final class AliasErrorListener implements Response.ErrorListener{

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.log("JPUSH", "bindUserID error ========"+ error.toString());
		JPushReceiver.aliasBinding = false;
	}
}
