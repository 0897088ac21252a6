/*
 * Turns a JSON book-search reply into StoreBook entries that are appended to the activity's
 * searchResults, then sends the activity's handler a message code chosen from the outcome. Books
 * whose names are already in localBookNames, which the local search fills, are skipped.
 */
package com.wellevio.ui.bookstore;

import com.android.volley.Response;
import com.wellevio.model.StoreBook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BookSearchResponseListener implements Response.Listener {
    final LocalSearchActivity activity;

    BookSearchResponseListener(LocalSearchActivity activity) {
        this.activity = activity;
    }

    public void parseBookSearchResult(JSONObject jsonObject) {
        try {
            // SearchResultList is read before sum is tested, so a reply without it fails even when
            // sum is zero.
            int sum = jsonObject.getInt("SearchResultTotalSize");
            JSONArray array = jsonObject.getJSONArray("SearchResultList");
            if (sum > 0) {

                for (int i = 0; i < array.length(); i++) {
                    StoreBook item = new StoreBook();
                    JSONObject jsonObj = array.getJSONObject(i);
                    item.coverUrl = jsonObj.getString("BookCoverLogo");
                    item.category = jsonObj.getString("BookCategory");
                    item.name = jsonObj.getString("BookName");
                    // Only cover, category and name are read before this check, so a skipped entry
                    // that lacks later fields does not throw.
                    if (activity.localBookNames.contains(item.name)) {
                        continue;
                    }
                    item.author = jsonObj.getString("BookAuthor");
                    item.bookId = jsonObj.getString("BookId");
                    item.updateTime = jsonObj.getString("BookUpdateTime");
                    item.brief = jsonObj.getString("BookBrief");
                    item.status = jsonObj.getString("BookStatus");
                    item.chapterCount = jsonObj.getInt("BookChapterTotalSize");
                    activity.searchResults.add(item);

                }
                // The text shows the server total, and that total includes skipped entries; for
                // example, 25 with 3 skipped still shows 25.
                activity.resultCountView.setText("共找到" + sum + "本书");
                activity.handler.sendEmptyMessage(1);
            } else {
                // With no server hits, earlier results decide the message: more than 10 sends 7,
                // none sends 2, and 1 to 10 (for example, 6 local books) shows that count and
                // sends 1.
                if (activity.searchResults.size() > 10) {
                    activity.handler.sendEmptyMessage(7);
                } else if (activity.searchResults.size() <= 0) {
                    activity.handler.sendEmptyMessage(2);
                } else {
                    activity.resultCountView.setText("共找到" + activity.searchResults.size() + "本书");
                    activity.handler.sendEmptyMessage(1);
                }
            }

        } catch (JSONException e) {
            // A missing or mistyped field sends 0, and entries added before it stay in
            // searchResults.
            activity.handler.sendEmptyMessage(0);
            e.printStackTrace();
        }

    }

    @Override
    public void onResponse(Object response) {
        parseBookSearchResult((JSONObject) response);
    }}
