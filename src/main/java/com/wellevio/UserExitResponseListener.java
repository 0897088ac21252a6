/*
 * Volley listener for the user-exit reply. Status 100 writes a debug line with the current user
 * id; other statuses are ignored, and a JSON error is printed.
 */
package com.wellevio;

import com.android.volley.Response;
import com.wellevio.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class UserExitResponseListener implements Response.Listener {
    UserExitResponseListener() {
    }

    public void handleExitResponse(JSONObject response) {
        try {
            if (response.getInt("status") == 100) {
                Logger.debug("用户退出应用", "" + AppManager.userManager.getUserId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object object) {
        handleExitResponse((JSONObject) object);
    }
}
