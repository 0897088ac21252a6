package com.xn.xiaoyan.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wellevio.util.Logger;

/**
 * Posting the advice failed; only logged.
 */
class OpinionPostErrorListener implements Response.ErrorListener {
    final OpinionUserActivity activity;
    OpinionPostErrorListener(OpinionUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.log("opinion", "error：" + error.toString());
    }
}
