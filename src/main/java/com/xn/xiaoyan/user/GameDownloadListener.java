package com.xn.xiaoyan.user;

import com.android.volley.Response;
import com.wellevio.util.Logger;

import org.json.JSONObject;

/**
 * The server's reply to a game download report; only logged.
 */
class GameDownloadListener implements Response.Listener {
    final GameUserActivity activity;
    GameDownloadListener(GameUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        Logger.log("gameUserActivity", "download：" + jsonObject.toString());
    }
}
