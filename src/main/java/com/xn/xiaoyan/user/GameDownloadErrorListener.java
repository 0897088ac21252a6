package com.xn.xiaoyan.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wellevio.util.Logger;

/**
 * A game download report failed; only logged.
 */
class GameDownloadErrorListener implements Response.ErrorListener {
    final GameUserActivity activity;
    GameDownloadErrorListener(GameUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.log("gameUserActivity", "download error：" + error.toString());
    }
}
