package com.xn.xiaoyan.user;

import com.android.volley.Response;
import com.wellevio.util.Logger;

import org.json.JSONObject;

/**
 * The server's reply to a game install report; only logged.
 */
class GameInstallListener implements Response.Listener {
    final GameUserActivity activity;
    GameInstallListener(GameUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        Logger.log("gameUserActivity", "install：" + jsonObject.toString());
    }
}
