/*
 * Handles the server's reply to a bind request. A status of 100 saves the bound id under
 * JPushUtil.TAG_KEY, which makes bindUserId skip later binds. Every reply, accepted or not, clears
 * aliasBinding.
 */
package com.xn.xiaoyan.jpush;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.wellevio.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class AliasResponseListener implements Response.Listener {
	
	/**
	 * The id sent in the request, saved only if the server accepts it.
	 */
	final String alias;
	
	AliasResponseListener(String alias){
		this.alias = alias;
	}

	@Override
	public void onResponse(Object response) {
		JSONObject jsonObject = (JSONObject)response;
		handleResponse(jsonObject);
	}

	public void handleResponse(JSONObject jsonObject) {
		Logger.log("JPUSH", "bindUserID ========"+ jsonObject.toString());
		if(jsonObject != null){
			try {
				int status = jsonObject.getInt("status");
				// Any other status, a missing field or a parse error saves nothing, so the next
				// broadcast sends the bind again.
				if(status == 100){
					SharedPreferences preferences = JPushUtil.appContext.getSharedPreferences(JPushUtil.TAG_FILE, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString(JPushUtil.TAG_KEY,alias);
					editor.commit();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		JPushReceiver.aliasBinding = false;
	}
}
