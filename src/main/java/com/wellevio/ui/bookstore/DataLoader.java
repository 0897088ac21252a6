package com.wellevio.ui.bookstore;

import android.net.Uri;

import com.wellevio.model.StoreBook;
import com.wellevio.util.HttpHelper;
import com.xn.xiaoyan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the screen's current page of the keyword's books from the store's search and hands it to
 * the handler: message 1 with the page's books, or 0 when it cannot be had.
 */
class DataLoader implements Runnable {
	final KeyBookDetail activity;

	DataLoader(KeyBookDetail activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The keyword and page are read when the thread runs, so they must already hold the new
		// page by then.
		String reply = HttpHelper.get(Uri.parse(activity.getString(R.string.boe_url_book_search)).buildUpon()
				.appendQueryParameter("keyword", activity.keyword)
				.appendQueryParameter("page", String.valueOf(activity.page)).build().toString(), 15000);
		// With no reply at all, message 0 is sent and the list stays as it was.
		if (reply == null) {
			activity.handler.sendEmptyMessage(0);
			return;
		}
		try {
			// A missing list or any missing field in one book throws, and the whole page fails as
			// message 0 with no books added.
			JSONArray array = new JSONObject(reply).getJSONArray("SearchResultList");
			List books = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObj = array.getJSONObject(i);
				StoreBook item = new StoreBook();
				item.bookId = jsonObj.getString("BookId");
				item.name = jsonObj.getString("BookName");
				item.author = jsonObj.getString("BookAuthor");
				item.brief = jsonObj.getString("BookBrief");
				item.coverUrl = jsonObj.getString("BookCoverLogo");
				books.add(item);
			}
			// An empty result list still counts as success and adds nothing.
			activity.handler.obtainMessage(1, books).sendToTarget();
		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(0);
		}
	}
}
