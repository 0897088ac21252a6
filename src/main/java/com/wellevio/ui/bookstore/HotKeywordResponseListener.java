/*
 * Parses the hot-keyword reply string into the activity's three keyword-title lists, then sends
 * message 5 on success or 6 on any failure. onResponse casts the reply to String and calls
 * parseHotKeywords. Titles are appended to the existing lists, which are not cleared here.
 */
package com.wellevio.ui.bookstore;

import android.text.TextUtils;

import com.android.volley.Response;
import com.wellevio.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class HotKeywordResponseListener implements Response.Listener {
    final HotKeywordLoadTask task;

    HotKeywordResponseListener(HotKeywordLoadTask task) {
        this.task = task;
    }

    public void parseHotKeywords(String reply) {
        try {

            JSONObject jo=new JSONObject(reply);
            String status=jo.getString("status");
            // The reply must carry status "100". The emptiness test on reply comes after parsing,
            // so an empty reply already fails in the JSONObject constructor and lands in the
            // catch.
            if (status.equals("100") && !TextUtils.isEmpty(reply)){
                JSONArray array;
                array = jo.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObj = array.getJSONObject(i);
                    JSONArray children = jsonObj.getJSONArray("childs");
                    // Only the first child of each group is read, and that child's own childs
                    // array holds the entries, each with a title.
                    JSONArray keywordItems = children.getJSONObject(0)
                            .getJSONArray("childs");
                    for (int j = 0; j < keywordItems.length(); j++) {
                        // The group index picks the list: 0, 1 and 2 fill the first, second and
                        // third lists. A fourth group is still parsed, so bad data there still
                        // fails, but its titles are dropped.
                        if (i == 0) {
                            task.activity.firstGroupTitles.add(keywordItems.getJSONObject(j)
                                    .getString("title"));
                        } else if (i == 1) {
                            task.activity.secondGroupTitles.add(keywordItems.getJSONObject(j)
                                    .getString("title"));
                        } else if (i == 2) {
                            task.activity.thirdGroupTitles.add(keywordItems.getJSONObject(j)
                                    .getString("title"));
                        }
                    }

                }
                // The second group is logged whole, however few titles it has.
                Logger.debug("第二个", "" + task.activity.secondGroupTitles);
                task.activity.handler.sendEmptyMessage(5);
            }else {
                task.activity.handler.sendEmptyMessage(6);
            }

        }catch (Exception e){
            // Any exception, such as a missing key or an empty childs array, sends 6; titles added
            // before it remain in the lists.
            task.activity.handler.sendEmptyMessage(6);
        }
    }

    @Override
    public void onResponse(Object response) {
        parseHotKeywords((String) response);
    }
}
