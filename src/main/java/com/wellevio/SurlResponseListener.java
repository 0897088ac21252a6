/*
 * Volley listener that acts when status equals the string "100". It stores the cm value and
 * cache-chapter count and replaces AppManager.surlList with the server's surl array. It then saves
 * that list to preferences, records surlNum and starts a background thread running
 * SurlRefreshTask. Any JSON error is printed and the remaining steps are skipped.
 */
package com.wellevio;

import android.text.TextUtils;

import com.android.volley.Response;
import com.wellevio.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SurlResponseListener implements Response.Listener {
    SurlResponseListener() {
    }

    public void handleSurlResponse(JSONObject response) {
        try {
            if (response.getString("status").equals("100")) {
                JSONObject dataObject = (JSONObject) response.get("data");
                String cm = dataObject.getString("cm");
                int cacheChapters = dataObject.getInt("cacheChapters");
                // cacheChapters is read before this check, so a missing field aborts the whole
                // reply; both values are stored only when cm is non-empty.
                if (!TextUtils.isEmpty(cm)) {
                    AppManager.setCm(cm);
                    AppManager.setCacheChapters(cacheChapters);
                }
                JSONArray surlsArray = dataObject.getJSONArray("surl");
                AppManager.surlList = new ArrayList();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < surlsArray.length(); i++) {
                    String surl = surlsArray.getString(i);
                    AppManager.surlList.add(surl);
                    builder.append(surl).append(";");
                }
                // Saved form is each surl followed by a semicolon, so the list [a, b] becomes a;b;
                // .
                AppManager.prefs.edit().putString("surls", builder.toString()).commit();
                AppManager.surlNum = dataObject.getString("surlNum");
                String formatData = AppManager.formatDate(System.currentTimeMillis());
                Logger.debug("222222222222222", "formatData:" + formatData + ";year:" + formatData.split("-")[0] + ";month:" + Integer.parseInt(formatData.split("-")[1]) + ";day:" + Integer.parseInt(formatData.split("-")[2]));
                // The refresh thread starts only after surlList and surlNum are both set, since
                // SurlRefreshTask reads both.
                new Thread(new SurlRefreshTask(this)).start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object object) {
        handleSurlResponse((JSONObject) object);
    }
}
