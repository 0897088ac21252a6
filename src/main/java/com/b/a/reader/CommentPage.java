package com.b.a.reader;

import android.text.TextUtils;

import com.app.net.core.HttpUtil;
import com.bookservice.api.model.CommentList;
import com.bookservice.api.model.CommentItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a book's reader comments on the operator's site, with the book's comment count.
 */
public class CommentPage extends CommentList {
	private final String bookId;

	public CommentPage(String bookId) {
		this.bookId = bookId;
	}

	public void loadPage(int page) {
		// Cleared first, so a failed load leaves an empty page. commentCount keeps its previous
		// value.
		comments.clear();
		String html = HttpUtil.httpGet2("http://wap.cmread.com/r/" + bookId + "/comments.htm?page=" + page);
		if (TextUtils.isEmpty(html)) {
			return;
		}
		try {
			JSONObject data = new JSONObject(html).getJSONObject("data");
			// A missing total reads as 0.
			commentCount = data.optInt("total");
			JSONArray list = data.getJSONArray("comments");
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				CommentItem comment = new CommentItem();
				comment.author = item.optString("author");
				comment.content = item.optString("content");
				comment.time = item.optString("time");
				comments.add(comment);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
