/*
 * Loads a book off the UI thread and then opens it. doInBackground fills the book field through
 * BookLoader. onPostExecute then runs on the UI thread and either shows a not-found toast or
 * starts OnlineReadingActivity. The activity gets the book, isBanner and buyNum as extras.
 */
package com.wellevio.util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.wellevio.model.BookInfo;
import com.wellevio.ui.bookshelf.OnlineReadingActivity;

class BookOpenTask extends AsyncTask<String, Integer, String> {
	Context appContext;
	String bookId;
	BookInfo book = null;
	@Override
	protected void onPreExecute() {
	}

	public BookOpenTask(Context appContext, String bookId, Context context, Boolean isBanner, int buyNum){
		this.context = context;
		this.isBanner = isBanner;
		this.buyNum = buyNum;
		this.appContext = appContext;
		this.bookId = bookId;
	}
	protected String loadBook(String... params) {
		// Loads with context, not appContext. It always returns null, so showResult decides only
		// by whether book was set.
		this.book = BookLoader.load(context, bookId);
		return null;
	}

	@Override
	protected void onCancelled() {
			
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	protected void showResult(String result) {
		if (book == null) {
			Toast.makeText(context, "很抱歉，未找到书籍请稍后重试。", Toast.LENGTH_LONG).show();
		}
		else {
			// The extra keys here are "BookItem", "isBanner" and "buynum", and any reader of the
			// intent must use these same keys.
			Intent readingIntent = new Intent(context, OnlineReadingActivity.class);
			readingIntent.putExtra("BookItem",book);
			readingIntent.putExtra("isBanner", isBanner);
			readingIntent.putExtra("buynum", buyNum);
			context.startActivity(readingIntent);

		}
			
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	@Override
	protected String doInBackground(String... params) {
		return loadBook(params);
	}
	private final Context context;
	private final Boolean isBanner;
	private final int buyNum;
}
