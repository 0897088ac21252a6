package com.wellevio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellevio.AppManager;
import com.wellevio.entity.BookInfo;
import com.wellevio.ui.bookshelf.OnlineReadingActivity;
import com.xn.xiaoyan.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a book's details from the server and opens a book in the reader.
 */
public class BookLoader {

	/**
	 * The server's details of a book, or null when the book is not found or cannot be loaded;
	 * a book loaded is kept in the book cache. It waits for the server, so it runs off the main
	 * thread.
	 */
	public static BookInfo loadBookInfo(Context context, String bookId) {
		try {
			JSONObject reply = new JSONObject(get(context.getString(R.string.boe_url_book_detail)
					+ URLEncoder.encode(bookId, "UTF-8")));
			if (reply.optInt("status") != 100) {
				return null;
			}
			JSONObject data = reply.getJSONObject("data");
			BookInfo book = new BookInfo();
			book.bookId = data.getString("aid");
			book.bookName = data.getString("mybookname");
			book.author = data.optString("author");
			book.finishFlag = data.optInt("isfinish");
			book.wordCount = data.optString("wordtotal");
			book.description = data.optString("mydescription");
			book.coverUrl = data.optString("myimages");
			// A relative cover lies under the covers' address.
			if (!book.coverUrl.startsWith("http://") && !book.coverUrl.startsWith("asset")) {
				book.coverUrl = AppManager.getConfig().getValue("urlBookCover") + book.coverUrl;
			}
			book.sortName = data.optString("ydsortname");
			book.pointText = data.optString("totalviews");
			book.chapterLimit = data.optInt("freechapternums");
			book.totalChapters = data.optInt("totalchapters");
			book.lastChapterIndex = (int) book.totalChapters;
			book.updateTime = data.optString("updatetime");
			book.updateTimestamp = data.optLong("updatetime");
			book.latestChapter = data.optString("last_name");
			AppManager.getBookCache().put(book);
			return book;
		} catch (IOException e) {
			Logger.warn("BookLoader", "book " + bookId + ": " + e);
		} catch (JSONException e) {
			Logger.warn("BookLoader", "book " + bookId + ": " + e);
		}
		return null;
	}

	/**
	 * The book with its current chapter count, as the shelf keeps it, or null when the server has
	 * no answer. It waits for the server, so it runs off the main thread.
	 */
	public static com.wellevio.model.BookInfo load(Context context, String bookId) {
		try {
			JSONObject reply = new JSONObject(get(context.getString(R.string.boe_url_book_detail)
					+ URLEncoder.encode(bookId, "UTF-8")));
			if (reply.getInt("status") != 100) {
				return null;
			}
			JSONObject data = reply.getJSONObject("data");
			com.wellevio.model.BookInfo book = new com.wellevio.model.BookInfo();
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

	/**
	 * Opens the book in the reader at its chapter index; fromChapter tells that the chapter was
	 * picked from a chapter list.
	 */
	public static void openBook(BookInfo book, Activity activity, boolean fromChapter) {
		// The reader takes the shelf's record of the book, or a new one made from these details.
		com.wellevio.model.BookInfo record = null;
		for (com.wellevio.model.BookInfo shelved : AppManager.getBookDb().getBooks()) {
			if (shelved.bookId.equals(book.bookId)) {
				record = shelved;
			}
		}
		if (record == null) {
			record = new com.wellevio.model.BookInfo();
			record.bookId = book.bookId;
			record.name = book.bookName;
			record.author = book.author;
			record.bigCoverUrl = book.coverUrl;
			record.totalCount = (short) book.totalChapters;
		}
		Intent intent = new Intent(activity, OnlineReadingActivity.class);
		intent.putExtra("BookItem", record);
		intent.putExtra("position", book.chapterIndex);
		intent.putExtra("comeDire", fromChapter);
		activity.startActivity(intent);
	}

	private static String get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
