package com.wellevio.ui.bookshelf;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.wellevio.AppManager;
import com.wellevio.DrawableRes;
import com.wellevio.model.BookInfo;
import com.wellevio.util.Logger;

import java.util.Collections;
import java.util.Random;

/**
 * Runs on the thread whose Looper it was built with, so every branch may touch the fragment's
 * views directly. Each case reads fields of the fragment it was given.
 */
class RecommendHandler extends Handler {
	final BookshelfFragment activity;

	RecommendHandler(final BookshelfFragment activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		// Message 1 picks three entries of recommendList and fills the three recommendation slots
		// with their title, subtitle and cover.
		case 1:
			// An empty list means nothing arrived, so both the progress and retry views are hidden
			// and a message is shown instead.
			if (activity.recommendList.size() == 0) {
				activity.progressView.setVisibility(View.GONE);
				activity.retryView.setVisibility(View.GONE);
				activity.showMessage("网络不给力啊亲，请检查网络状态");
			} else {
				if (activity.recommendList.size() < 6) {
					final Random r = new Random();
					if (activity.recommendIndexes == null)
						activity.recommendIndexes = new int[3];
					// nextInt(size) yields 0..size-1, so any entry may be picked; with 5 entries the
					// choices are 0..4.
					activity.recommendIndexes[0] = r
							.nextInt(activity.recommendList.size());
					if (activity.recommendList.size() > 3) {
						// Redraws until the second index differs from the first, so the loop needs
						// at least two possible values.
						do {
							activity.recommendIndexes[1] = r
									.nextInt(activity.recommendList.size());
						} while (activity.recommendIndexes[1] == activity.recommendIndexes[0]);
						do {
							activity.recommendIndexes[2] = r
									.nextInt(activity.recommendList.size());
						} while ((activity.recommendIndexes[2] == activity.recommendIndexes[0])
								|| activity.recommendIndexes[2] == activity.recommendIndexes[1]);
					} else {
						// With three or fewer entries the slots take indexes 0, 1 and 2 in order,
						// each kept to the last entry, which then fills the slots left over.
						activity.recommendIndexes[0] = 0;
						activity.recommendIndexes[1] = Math.min(1, activity.recommendList.size() - 1);
						activity.recommendIndexes[2] = Math.min(2, activity.recommendList.size() - 1);
					}
				} else {
					// shuffledList is the same list object as recommendList, not a copy, so
					// removals below shrink recommendList too.
					activity.shuffledList = activity.recommendList;
					if (activity.recommendIndexes == null)
						activity.recommendIndexes = new int[3];
					else
						for (int i = 0; i < activity.recommendIndexes.length; i++) {
							Logger.info("移除", "" + activity.recommendIndexes[i]);
							// Integer.valueOf selects remove(Object), which drops the first
							// element equal to that number, not the element at that position.
							activity.shuffledList
									.remove(Integer.valueOf(activity.recommendIndexes[i]));
						}
					final Random r = new Random();
					activity.recommendIndexes[0] = r
							.nextInt(activity.shuffledList.size());
					if (activity.shuffledList.size() > 3) {
						do {
							activity.recommendIndexes[1] = r
									.nextInt(activity.shuffledList.size());
						} while (activity.recommendIndexes[1] == activity.recommendIndexes[0]);
						do {
							activity.recommendIndexes[2] = r
									.nextInt(activity.shuffledList.size());
						} while ((activity.recommendIndexes[2] == activity.recommendIndexes[0])
								|| activity.recommendIndexes[2] == activity.recommendIndexes[1]);
					} else {
						activity.recommendIndexes[0] = 0;
						activity.recommendIndexes[1] = 1;
						activity.recommendIndexes[2] = 2;
					}
				}
				// each entry holds the cover path before the last '/', the title
				// between the last '?' and the last '!', and the subtitle after the last '!'
				String book = activity.recommendList
						.get(activity.recommendIndexes[0]);
				activity.titleView1.setText(book.substring(book
						.lastIndexOf("?") + 1, book.lastIndexOf("!")));
				activity.subtitleView1.setText(book.substring(book
						.lastIndexOf("!") + 1));
				activity.cover1
						.setErrorImageResId(DrawableRes.boyi_ic_cover_default);
				activity.cover1
						.setDefaultImageResId(DrawableRes.boyi_ic_cover_default);
				activity.cover1.setImageUrl(activity.getCoverUrl(book.substring(0,
						book.lastIndexOf("/"))), activity.getImageListener());
				book = activity.recommendList.get(activity.recommendIndexes[1]);
				activity.titleView2.setText(book.substring(book
						.lastIndexOf("?") + 1, book.lastIndexOf("!")));
				activity.subtitleView2.setText(book.substring(book
						.lastIndexOf("!") + 1));
				activity.cover2
						.setErrorImageResId(DrawableRes.boyi_ic_cover_default);
				activity.cover2
						.setDefaultImageResId(DrawableRes.boyi_ic_cover_default);
				activity.cover2.setImageUrl(activity.getCoverUrl(book.substring(0,
						book.lastIndexOf("/"))), activity.getImageListener());
				book = activity.recommendList.get(activity.recommendIndexes[2]);
				activity.titleView3.setText(book.substring(book
						.lastIndexOf("?") + 1, book.lastIndexOf("!")));
				activity.subtitleView3.setText(book.substring(book
						.lastIndexOf("!") + 1));
				activity.cover3
						.setErrorImageResId(DrawableRes.boyi_ic_cover_default);
				activity.cover3
						.setDefaultImageResId(DrawableRes.boyi_ic_cover_default);
				activity.cover3.setImageUrl(activity.getCoverUrl(book.substring(0,
						book.lastIndexOf("/"))), activity.getImageListener());
				// All three counters get the same fixed label.
				activity.readCount1.setText("在看");
				activity.readCount2.setText("在看");
				activity.readCount3.setText("在看");
			}
			break;
		// msg.obj must be a BookItem here, or the cast throws ClassCastException.
		case 262151:
			final BookInfo bookItem = (BookInfo) msg.obj;
			activity.addBookItem(bookItem);
			break;
		case 262149:
			AppManager.getBookDb().close();
			break;
		case 262150:
			activity.loadRecommend();
			break;
		case 262166:
			// Reloads the shelf from the store, newest read first, before telling the adapter.
			activity.books = AppManager.getBookDb().getBooks();
			Collections.sort(activity.books, new BookInfoComparator(this));
			BookshelfFragment.adapter.notifyDataSetChanged();
			// The empty view is hidden only when it is showing and the shelf now has at least one
			// book.
			if ((activity.emptyView.getVisibility() == View.VISIBLE)
					&& (activity.books.size() > 0)) {
				activity.emptyView.setVisibility(View.GONE);
				activity.updateBookshelf();
			}
			break;
		case 262177:
			activity.refreshBooks();
			break;
		case 262178:
			activity.cancelRefresh();
			break;
		// msg.obj must be a String here.
		case 393219:
			activity.showMessage((String) msg.obj);
			break;
		default:
			// Unknown codes are logged in hex and otherwise ignored.
			Logger.debug("BookshelfUtil",
					"unkown msg:" + Integer.toHexString(msg.what));
			break;
		}
	}
}
