package com.xn.xiaoyan.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wellevio.util.Logger;

/**
 * A game install report failed; only logged.
 */
class GameInstallErrorListener implements Response.ErrorListener {
    final GameUserActivity activity;
    GameInstallErrorListener(GameUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.log("gameUserActivity", "install error：" + error.toString());
    }
}
