/*
 * Handles the purchase POST reply from ChapterFetchTask. It hides progress, then logs the JSON
 * status and, for status 100, the msg field. A missing field is caught and printed, and no chapter
 * state changes.
 */
package com.wellevio.ui.bookshelf;

import com.android.volley.Response;
import com.wellevio.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class OrderResponseListener
  implements Response.Listener
{
  final ChapterFetchTask task;

  OrderResponseListener(ChapterFetchTask task)
  {
    this.task = task;
  }

  public void handlePurchaseResponse(JSONObject pResponse) {
    Logger.debug("OnlineReadingActivity", pResponse.toString());
    this.task.owner.activity2.hideLoading();
    try {
      int i = pResponse.getInt("status");
      Logger.info("status", i + "");
      if (i == 100)
        Logger.debug("OnlineReadingActivity", "提交购买信息:" + pResponse.getString("msg"));
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResponse(Object response) {
    handlePurchaseResponse((JSONObject)response);
  }
}
