package com.wellevio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellevio.model.BookInfo;
import com.wellevio.ui.bookshelf.OnlineReadingActivity;
import com.xn.xiaoyan.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a book's details from the book server, on the calling (background) thread.
 */
public class BookLoader {

	/** The book with its current chapter count, or null when the server has no answer. */
	public static BookInfo load(Context context, String bookId) {
		String url = Uri.parse(context.getString(R.string.boe_url_book_detail)).buildUpon()
				.appendQueryParameter("bid", bookId).build().toString();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			JSONObject reply = new JSONObject(out.toString("UTF-8"));
			if (reply.getInt("status") != 100) {
				return null;
			}
			JSONObject data = reply.getJSONObject("data");
			BookInfo book = new BookInfo();
			book.bookId = data.getString("aid");
			book.cid = data.getString("cpid");
			book.name = TextUtils.isEmpty(data.getString("mybookname")) ? data.getString("title")
					: data.getString("mybookname");
			book.author = data.getString("author");
			book.status = (short) data.getInt("isfinish");
			book.wordNum = data.getString("wordtotal");
			book.shortDesc = data.getString("sortdescription");
			book.longDesc = data.getString("longdescription");
			book.littleCoverUrl = data.getString("smallimages");
			book.bigCoverUrl = data.getString("bigimages");
			book.classFication = data.getString("ydsortname");
			book.clickStr = data.getString("totalviews");
			book.freeCount = (short) data.getInt("freechapternums");
			book.totalCount = (short) data.getInt("totalchapters");
			book.updateTime = data.getString("updatetime");
			book.lastChapterName = data.getString("last_name");
			return book;
		} catch (IOException e) {
			Logger.warn("BookLoader", "book " + bookId + ": " + e);
		} catch (JSONException e) {
			Logger.warn("BookLoader", "book " + bookId + ": " + e);
		}
		return null;
	}

	/** Opens the reader on the book at its chapter lastChapterPos, from the chapter's start when fromChapter. */
	public static void openBook(BookInfo book, Activity activity, boolean fromChapter) {
		Intent intent = new Intent(activity, OnlineReadingActivity.class);
		intent.putExtra("BookItem", book);
		intent.putExtra("position", book.lastChapterPos);
		intent.putExtra("comeDire", fromChapter);
		activity.startActivity(intent);
	}
}
