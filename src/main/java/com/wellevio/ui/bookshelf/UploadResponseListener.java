/*
 * Handles a Volley upload response cast to JSONObject. A status of 100 shows the text given at
 * construction, and other statuses show nothing. The loading view is hidden after the status is
 * read or fails to read.
 */
package com.wellevio.ui.bookshelf;

import org.json.JSONException;
import org.json.JSONObject;

import com.wellevio.util.Logger;
import android.widget.Toast;

class UploadResponseListener implements com.android.volley.Response.Listener {
    UploadResponseListener(OnlineReadingActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    final OnlineReadingActivity activity;
    final String text;

    @Override
    public void onResponse(Object object) {
        JSONObject response = (JSONObject) object;
        try {
            int status = response.getInt("status");
            Logger.info("status", "" + status);
            // A missing or non-integer status throws JSONException, which is printed. The finally
            // block still hides the loading view, even after the activity is destroyed.
            if (status == 100) {
                // 上传成功，开始下一章
                Logger.info("上传状态======", "返回100，上传成功开始下一章");
                if (!activity.isDestroyed) {
                    activity.showMessage(text, Toast.LENGTH_LONG);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            activity.hideLoading();
        }
    }
}
