/*
 * Parses the local-search reply into StoreBook entries marked isLocal, adding each to
 * searchResults and its name to localBookNames, where BookSearchResponseListener later skips
 * matching names. The result is reported through localSearchMode and a handler message: true with
 * 1 when searchResults holds at least 10 books, and false with 8 in every other case. onResponse
 * casts the reply to JSONObject before parsing.
 */
package com.wellevio.ui.bookstore;

import android.text.TextUtils;

import com.android.volley.Response;
import com.wellevio.model.StoreBook;
import com.wellevio.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LocalSearchResponseListener implements Response.Listener {
    final LocalSearchActivity activity;

    LocalSearchResponseListener(LocalSearchActivity activity) {
        this.activity = activity;
    }

    public void parseLocalSearchResult(JSONObject jsonObject) {

        try {
            // SearchResultList is read as a string and then parsed on its own; an empty value or
            // the text "false" means there are no local hits.
            String list = jsonObject.getJSONObject("data").getString("SearchResultList");
            Logger.debug("搜索本地结果是--", list);
            if (TextUtils.isEmpty(list) || "false".equals(list)) {
                activity.localSearchMode = false;
                activity.handler.sendEmptyMessage(8);
                return;
            }
            JSONArray array = new JSONArray(list);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    StoreBook item = new StoreBook();
                    JSONObject jsonObj = array.getJSONObject(i);
                    item.coverUrl = jsonObj.getString("BookCoverLogo");
                    item.category = jsonObj.getString("BookCategory");
                    item.name = jsonObj.getString("BookName");
                    item.author = jsonObj.getString("BookAuthor");
                    item.bookId = jsonObj.getString("BookId");
                    item.updateTime = jsonObj.getString("BookUpdateTime");
                    item.brief = jsonObj.getString("BookBrief");
                    item.status = jsonObj.getString("BookStatus");
                    item.chapterCount = jsonObj.getInt("BookChapterTotalSize");
                    item.isLocal = true;
                    activity.searchResults.add(item);
                    activity.localBookNames.add(item.name);
                }
                // The text counts this reply's entries, not searchResults, which may already hold
                // earlier items.
                activity.resultCountView.setText("共找到" + array.length() + "本书");
                // For example, 4 entries added to an empty list give size 4, so the mode goes
                // false and 8 is sent; 12 entries set the mode true and send 1.
                if (activity.searchResults.size() >= 10) {
                    activity.localSearchMode = true;
                    activity.handler.sendEmptyMessage(1);
                } else {
                    activity.localSearchMode = false;
                    activity.handler.sendEmptyMessage(8);
                }
            } else {
                activity.localSearchMode = false;
                activity.handler.sendEmptyMessage(8);
            }

        } catch (JSONException e) {
            // A missing field gives the same result as no hits, and entries added before it stay
            // in both lists.
            activity.localSearchMode = false;
            activity.handler.sendEmptyMessage(8);
            e.printStackTrace();
        }

    }

    @Override
    public void onResponse(Object response) {
        parseLocalSearchResult((JSONObject) response);
    }

}
