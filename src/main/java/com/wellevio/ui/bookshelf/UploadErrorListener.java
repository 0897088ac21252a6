/*
 * On a Volley upload error it shows a failure message and hides the loading view, but only while
 * the activity is not destroyed; otherwise nothing happens.
 */
package com.wellevio.ui.bookshelf;

import com.android.volley.VolleyError;
import android.widget.Toast;

class UploadErrorListener implements com.android.volley.Response.ErrorListener {
    UploadErrorListener(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    final OnlineReadingActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {
        if(!activity.isDestroyed){
            activity.showMessage("上传失败", Toast.LENGTH_LONG);
            activity.hideLoading();
        }
    }
}
