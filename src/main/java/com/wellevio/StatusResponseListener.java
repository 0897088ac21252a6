/*
 * Volley listener that reads the reply's integer status and ignores it. Nothing happens beyond a
 * printed stack trace when status cannot be read.
 */
package com.wellevio;


import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

final class StatusResponseListener implements Response.Listener {
    StatusResponseListener() {
    }

    public void handleStatusResponse(JSONObject response) {
        try {
            response.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object object) {
        handleStatusResponse((JSONObject) object);
    }
}
