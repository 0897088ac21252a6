package com.wellevio.util;

import android.content.Context;
import android.net.Uri;

import com.wellevio.AppManager;
import com.wellevio.model.ChapterItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a part of a book's catalogue: from the app's own server by local book id, or the
 * mapped book's catalogue by its mapped id. Each chapter comes as {chapterId, title, type}.
 */
public class ChapterUtils {

	/** Chapters start..end (both counted) of the book, or null when the server cannot be read. */
	public static List<ChapterItem> loadCatalog(Context context, String bookId, int start, int end) {
		// appendQueryParameter encodes each value, so the id needs no escaping here.
		String url = Uri.parse(AppManager.getConfig().getValue("urlContents")).buildUpon()
				.appendQueryParameter("bid", bookId).appendQueryParameter("start", String.valueOf(start))
				.appendQueryParameter("end", String.valueOf(end)).build().toString();
		return fetch(url, bookId, start);
	}

	/** count chapters of the mapped book from start; count 0 asks for all the rest. */
	public static List<ChapterItem> loadMappedCatalog(String hcbId, int start, int count) {
		String url = Uri.parse(AppManager.getConfig().getValue("urlXnContents")).buildUpon()
				.appendQueryParameter("bid", hcbId).appendQueryParameter("start", String.valueOf(start))
				.appendQueryParameter("count", String.valueOf(count)).build().toString();
		return fetch(url, hcbId, start);
	}

	/** count chapters of the mapped book counted back from its last, skipping start of them. */
	public static List<ChapterItem> fetchReverseChapters(String hcbId, int start, int count) {
		// Fetches the whole catalogue and reverses it. With 10 chapters (ids 0 to 9), start 2 and
		// count 3 give ids 7, 6, 5. A start past the end gives an empty list.
		List<ChapterItem> chapters = loadMappedCatalog(hcbId, 0, 0);
		if (chapters == null) {
			return null;
		}
		java.util.Collections.reverse(chapters);
		return chapters.subList(Math.min(start, chapters.size()), Math.min(start + count, chapters.size()));
	}

	private static List<ChapterItem> fetch(String url, String bookId, int start) {
		try {
			String body = HttpHelper.get(url, 15000);
			if (body == null) {
				return null;
			}
			// A reply without a data array, or an entry lacking chapterId or title, makes the
			// whole part null.
			JSONArray array = new JSONObject(body).getJSONArray("data");
			List<ChapterItem> chapters = new ArrayList<ChapterItem>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				ChapterItem chapter = new ChapterItem();
				// ids count on from start, taking the server's first entry to be chapter start.
				chapter.id = start + i;
				chapter.chapterId = json.getString("chapterId");
				chapter.title = json.getString("title");
				chapter.type = json.optInt("type");
				chapter.bookId = bookId;
				chapters.add(chapter);
			}
			return chapters;
		} catch (JSONException e) {
			return null;
		}
	}
}
