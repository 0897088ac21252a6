package com.xn.xiaoyan.user;

import com.android.volley.Response;
import com.wellevio.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's reply to the posted advice; the user was already thanked, so it is only logged.
 */
class OpinionPostListener implements Response.Listener {
    final OpinionUserActivity activity;
    OpinionPostListener(OpinionUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            Logger.log("opinion", "status：" + jsonObject.getInt("status"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
