package com.b.a.reader;

import android.text.TextUtils;

import com.app.net.core.HttpUtil;
import com.bookservice.api.model.CommentItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a book's reader comments on the operator's site.
 */
public class CommentPage {
	private final String bookId;
	private final List<CommentItem> comments = new ArrayList<CommentItem>();

	public CommentPage(String bookId) {
		this.bookId = bookId;
	}

	public void loadPage(int page) {
		comments.clear();
		String html = HttpUtil.httpGet2("http://wap.cmread.com/r/" + bookId + "/comments.htm?page=" + page);
		if (TextUtils.isEmpty(html)) {
			return;
		}
		try {
			JSONArray list = new JSONObject(html).getJSONArray("comments");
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

	public List<CommentItem> getComments() {
		return comments;
	}
}
