package com.wellevio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellevio.AppManager;
import com.wellevio.model.BookInfo;
import com.wellevio.ui.bookshelf.OnlineReadingActivity;
import com.xn.xiaoyan.R;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a book's details from the server and opens a book in the reader.
 */
public class BookLoader {

	/**
	 * The server's details of a book with its current chapter count, or null when the book is not
	 * found or cannot be loaded; a book loaded is kept in the book cache. It waits for the server,
	 * so it runs off the main thread. A mapped book's store id ("8802-s") asks for the store's book.
	 */
	public static BookInfo load(Context context, String bookId) {
		try {
			String text = HttpHelper.get(context.getString(R.string.boe_url_book_detail)
					+ URLEncoder.encode(bookId.replace("-s", ""), "UTF-8"), 15000);
			if (text == null) {
				Logger.warn("BookLoader", "book " + bookId + ": no reply");
				return null;
			}
			JSONObject reply = new JSONObject(text);
			// A missing status reads as 0, so any reply without status 100 gives null without a
			// warning.
			if (reply.optInt("status") != 100) {
				return null;
			}
			JSONObject data = reply.getJSONObject("data");
			BookInfo book = new BookInfo();
			// aid is required: without it a JSONException is logged and null returned. The opt
			// fields fall back to empty text or 0.
			book.bookId = data.getString("aid");
			book.cid = data.optString("cpid");
			book.name = TextUtils.isEmpty(data.optString("mybookname")) ? data.optString("title")
					: data.getString("mybookname");
			book.author = data.optString("author");
			// The casts to short wrap values above 32767.
			book.status = (short) data.optInt("isfinish");
			book.wordNum = data.optString("wordtotal");
			book.shortDesc = data.optString("sortdescription");
			book.longDesc = TextUtils.isEmpty(data.optString("longdescription"))
					? data.optString("mydescription") : data.getString("longdescription");
			book.littleCoverUrl = data.optString("smallimages");
			book.bigCoverUrl = TextUtils.isEmpty(data.optString("bigimages")) ? data.optString("myimages")
					: data.getString("bigimages");
			// A relative cover lies under the covers' address.
			if (!book.bigCoverUrl.startsWith("http://") && !book.bigCoverUrl.startsWith("asset")) {
				book.bigCoverUrl = AppManager.getConfig().getValue("urlBookCover") + book.bigCoverUrl;
			}
			book.classFication = data.optString("ydsortname");
			book.clickStr = data.optString("totalviews");
			book.freeCount = (short) data.optInt("freechapternums");
			book.totalCount = (short) data.optInt("totalchapters");
			book.updateTime = data.optString("updatetime");
			book.lastChapterName = data.optString("last_name");
			// Only a fully read book reaches the cache.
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
	 * Opens the book in the reader at its chapter index; fromChapter tells that the chapter was
	 * picked from a chapter list.
	 */
	public static void openBook(BookInfo book, Activity activity, boolean fromChapter) {
		// The reader takes the shelf's record of the book when it has one.
		BookInfo record = AppManager.getBookDb().getBook(book.bookId);
		if (record == null) {
			record = book;
		}
		Intent intent = new Intent(activity, OnlineReadingActivity.class);
		intent.putExtra("BookItem", record);
		// The position comes from the book passed in, not from the shelf record.
		intent.putExtra("position", book.lastChapterPos);
		intent.putExtra("comeDire", fromChapter);
		activity.startActivity(intent);
	}
}
