package com.b.a.reader;

import android.text.TextUtils;
import android.util.Pair;

import com.app.net.core.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a book's catalogue on the operator's site: chapter ids and titles, in ascending or
 * descending order.
 */
public class Directory {
	private final String bookId;
	private final int page;
	private final int pageSize;
	private final boolean isAscOrder;
	/** (chapter id, title) of the page's chapters, in the page's order. */
	private final List<Pair<String, String>> chapters = new ArrayList<Pair<String, String>>();

	public Directory(String bookId, int page, int pageSize, boolean isAscOrder) {
		this.bookId = bookId;
		this.page = page;
		this.pageSize = pageSize;
		this.isAscOrder = isAscOrder;
	}

	public void load() {
		String html = HttpUtil.httpGet2("http://wap.cmread.com/r/" + bookId + "/catalog.htm?page=" + page
				+ "&pageSize=" + pageSize + "&order=" + (isAscOrder ? "asc" : "desc"));
		if (TextUtils.isEmpty(html)) {
			return;
		}
		try {
			JSONArray list = new JSONObject(html).getJSONArray("chapters");
			for (int i = 0; i < list.length(); i++) {
				JSONObject chapter = list.getJSONObject(i);
				// A missing id or name becomes "" through optString.
				chapters.add(new Pair<String, String>(chapter.optString("chapterId"), chapter.optString("name")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
