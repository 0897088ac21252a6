/*
 * Volley listener that reads the status field of a JSON reply and discards it. Only a missing or
 * non-integer status has an effect: a printed stack trace.
 */
package com.wellevio;


import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

final class StatusCheckResponseListener implements Response.Listener {
    StatusCheckResponseListener() {
    }

    public void handleStatusCheck(JSONObject response) {
        try {
            response.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object object) {
        handleStatusCheck((JSONObject) object);
    }
}
