package com.xn.xiaoyan.user;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wellevio.util.Logger;

/**
 * The game list could not be loaded: hides the loading dialog and says so.
 */
class GameListErrorListener implements Response.ErrorListener {
    final GameUserActivity activity;
    GameListErrorListener(GameUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.log("gameUserActivity", "error：" + error.toString());
        activity.dismissProgressDialog();
        activity.showToast("网络不给力啊亲，请检查网络状态", Toast.LENGTH_SHORT);
    }
}
