/*
 * Volley listener for a location upload reply. Status 100 logs success, any other status logs
 * failure with the server's msg field, and a parse error logs the raw response.
 */
package com.wellevio;

import com.android.volley.Response;
import com.wellevio.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class LocationUploadListener implements Response.Listener {
    LocationUploadListener() {
    }

    public void onUploadResult(JSONObject response) {
        try {
            int status = response.getInt("status");
            if (status == 100) {
                Logger.info("", "位置上传成功");
            } else {
                // A reply without msg throws here and lands in the parse-error branch instead.
                Logger.info("", "位置上传失败:" + response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.info("", "服务器数据解析错误:" + response.toString());
        }
    }

    @Override
    public void onResponse(Object object) {
        onUploadResult((JSONObject) object);
    }
}
