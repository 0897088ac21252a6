/*
 * Receives the Volley response to a purchase submission and logs the full JSON and its "msg"
 * field.
 */
package com.wellevio.ui.bookshelf;

import com.android.volley.Response;
import com.wellevio.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class PurchaseResponseListener implements Response.Listener {
    final OnlineReadingActivity activity;
    
    PurchaseResponseListener(OnlineReadingActivity activity) {
		this.activity = activity;
	}

	public void logPurchaseResult(JSONObject response) {

            Logger.info("OnlineReadingActivity",response.toString());
            try {
                // A missing "msg" field throws JSONException. The exception is printed and caught,
                // so only the second log line is skipped.
                String msg=response.getString("msg");
                Logger.info("OnlineReadingActivity", "提交购买信息:" + msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }


    }

    @Override
    public void onResponse(Object response) {

    	// The raw response is cast to JSONObject, so any other response type throws
    	// ClassCastException here.
    	logPurchaseResult((JSONObject) response);
    
    }
}
