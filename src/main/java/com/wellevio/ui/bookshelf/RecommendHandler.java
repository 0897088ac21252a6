/*
 * Runs bookshelf work on the thread that owns the handler, switching on the message code. Code 1
 * fills the three recommendation slots with randomly chosen entries from recommendList and sets
 * each slot's title, subtitle and cover. The other codes add a book, close the book database,
 * reload recommendations, re-read and sort the shelf, refresh or cancel a refresh, or show a
 * message. Everything it touches lives on the shared BookshelfFragment.
 */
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

class RecommendHandler extends Handler {
	final BookshelfFragment bookshelf;

	RecommendHandler(final BookshelfFragment bookshelf) {
		this.bookshelf = bookshelf;
	}

	@Override
	public void handleMessage(final Message msg) {
		// msg.what selects the action, and msg.obj carries the payload where one is needed.
		switch (msg.what) {
		case 1:
			// With no recommendations, the whole section is hidden and a network message is shown
			// instead.
			if (bookshelf.recommendList.size() == 0) {
				bookshelf.recommendHeading.setVisibility(View.GONE);
				bookshelf.recommendRow.setVisibility(View.GONE);
				bookshelf.showMessage("网络不给力啊亲，请检查网络状态");
			} else {
				// Lists of fewer than 6 entries are drawn from directly.
				if (bookshelf.recommendList.size() < 6) {
					final Random r = new Random();
					if (bookshelf.recommendIndexes == null)
						bookshelf.recommendIndexes = new int[3];
					// nextInt(size) yields 0..size-1, so any entry may be picked; with 5 entries the
					// choices are 0..4.
					bookshelf.recommendIndexes[0] = r
							.nextInt(bookshelf.recommendList.size());
					// With 4 or 5 entries, each slot redraws until its index differs from the
					// earlier ones; there are always more candidates than slots, so the loops end.
					if (bookshelf.recommendList.size() > 3) {
						do {
							bookshelf.recommendIndexes[1] = r
									.nextInt(bookshelf.recommendList.size());
						} while (bookshelf.recommendIndexes[1] == bookshelf.recommendIndexes[0]);
						do {
							bookshelf.recommendIndexes[2] = r
									.nextInt(bookshelf.recommendList.size());
						} while ((bookshelf.recommendIndexes[2] == bookshelf.recommendIndexes[0])
								|| bookshelf.recommendIndexes[2] == bookshelf.recommendIndexes[1]);
					} else {
						// With three or fewer entries the slots take indexes 0, 1 and 2 in order,
						// each kept to the last entry, which then fills the slots left over.
						bookshelf.recommendIndexes[0] = 0;
						bookshelf.recommendIndexes[1] = Math.min(1, bookshelf.recommendList.size() - 1);
						bookshelf.recommendIndexes[2] = Math.min(2, bookshelf.recommendList.size() - 1);
					}
				} else {
					// shuffledList is given the same list object as recommendList, so both names
					// refer to one list.
					bookshelf.shuffledList = bookshelf.recommendList;
					// The index array is created on first use; after that, the previous picks are
					// passed to remove before new ones are drawn.
					if (bookshelf.recommendIndexes == null)
						bookshelf.recommendIndexes = new int[3];
					else
						for (int i = 0; i < bookshelf.recommendIndexes.length; i++) {
							Logger.info("移除", "" + bookshelf.recommendIndexes[i]);
							bookshelf.shuffledList
									.remove(Integer.valueOf(bookshelf.recommendIndexes[i]));
						}
					// Indexes are drawn within shuffledList's size and then read from
					// recommendList, which is the same list.
					final Random r = new Random();
					bookshelf.recommendIndexes[0] = r
							.nextInt(bookshelf.shuffledList.size());
					// With more than 3 entries, each slot redraws until its index differs from the
					// earlier ones.
					if (bookshelf.shuffledList.size() > 3) {
						do {
							bookshelf.recommendIndexes[1] = r
									.nextInt(bookshelf.shuffledList.size());
						} while (bookshelf.recommendIndexes[1] == bookshelf.recommendIndexes[0]);
						do {
							bookshelf.recommendIndexes[2] = r
									.nextInt(bookshelf.shuffledList.size());
						} while ((bookshelf.recommendIndexes[2] == bookshelf.recommendIndexes[0])
								|| bookshelf.recommendIndexes[2] == bookshelf.recommendIndexes[1]);
					} else {
						// With 3 or fewer entries, the three slots take the first three positions
						// in order.
						bookshelf.recommendIndexes[0] = 0;
						bookshelf.recommendIndexes[1] = 1;
						bookshelf.recommendIndexes[2] = 2;
					}
				}
				// each entry holds the cover path before the last '/', the title
				// between the last '?' and the last '!', and the subtitle after the last '!'
				String book = bookshelf.recommendList
						.get(bookshelf.recommendIndexes[0]);
				// For the entry "a/b?Title!Sub", the title is "Title", the subtitle is "Sub" and
				// the cover path is "a".
				bookshelf.titleView1.setText(book.substring(book
						.lastIndexOf("?") + 1, book.lastIndexOf("!")));
				bookshelf.subtitleView1.setText(book.substring(book
						.lastIndexOf("!") + 1));
				// The error and placeholder images are set before setImageUrl, so the default
				// cover shows while loading and after a failure.
				bookshelf.cover1
						.setErrorImageResId(DrawableRes.boyi_ic_cover_default);
				bookshelf.cover1
						.setDefaultImageResId(DrawableRes.boyi_ic_cover_default);
				// Only the text before the last '/' is passed to getCoverUrl; the image loader
				// then fetches the result.
				bookshelf.cover1.setImageUrl(bookshelf.getCoverUrl(book.substring(0,
						book.lastIndexOf("/"))), bookshelf.getImageLoader());
				book = bookshelf.recommendList.get(bookshelf.recommendIndexes[1]);
				bookshelf.titleView2.setText(book.substring(book
						.lastIndexOf("?") + 1, book.lastIndexOf("!")));
				bookshelf.subtitleView2.setText(book.substring(book
						.lastIndexOf("!") + 1));
				bookshelf.cover2
						.setErrorImageResId(DrawableRes.boyi_ic_cover_default);
				bookshelf.cover2
						.setDefaultImageResId(DrawableRes.boyi_ic_cover_default);
				bookshelf.cover2.setImageUrl(bookshelf.getCoverUrl(book.substring(0,
						book.lastIndexOf("/"))), bookshelf.getImageLoader());
				book = bookshelf.recommendList.get(bookshelf.recommendIndexes[2]);
				bookshelf.titleView3.setText(book.substring(book
						.lastIndexOf("?") + 1, book.lastIndexOf("!")));
				bookshelf.subtitleView3.setText(book.substring(book
						.lastIndexOf("!") + 1));
				bookshelf.cover3
						.setErrorImageResId(DrawableRes.boyi_ic_cover_default);
				bookshelf.cover3
						.setDefaultImageResId(DrawableRes.boyi_ic_cover_default);
				bookshelf.cover3.setImageUrl(bookshelf.getCoverUrl(book.substring(0,
						book.lastIndexOf("/"))), bookshelf.getImageLoader());
				// Each slot's count label gets the same fixed text rather than a number.
				bookshelf.readCount1.setText("在看");
				bookshelf.readCount2.setText("在看");
				bookshelf.readCount3.setText("在看");
			}
			break;
		case 262151:
			// msg.obj must be a BookInfo; it is handed to addBookItem.
			final BookInfo bookItem = (BookInfo) msg.obj;
			bookshelf.addBookItem(bookItem);
			break;
		case 262149:
			// Closes the shared book database held by AppManager.
			AppManager.getBookDb().close();
			break;
		case 262150:
			bookshelf.loadRecommend();
			break;
		case 262166:
			// Re-reads every book from the database and sorts them with the most recently read
			// first.
			bookshelf.books = AppManager.getBookDb().getBooks();
			Collections.sort(bookshelf.books, new BookInfoComparator(this));
			// The adapter is static on BookshelfFragment and is told the data changed after
			// sorting.
			BookshelfFragment.adapter.notifyDataSetChanged();
			// The empty placeholder is hidden, and the shelf rebuilt, only when it was showing and
			// there is now at least one book.
			if ((bookshelf.emptyView.getVisibility() == View.VISIBLE)
					&& (bookshelf.books.size() > 0)) {
				bookshelf.emptyView.setVisibility(View.GONE);
				bookshelf.updateBookshelf();
			}
			break;
		case 262177:
			bookshelf.refreshBooks();
			break;
		case 262178:
			bookshelf.cancelRefresh();
			break;
		case 393219:
			// msg.obj must be a String for this code.
			bookshelf.showMessage((String) msg.obj);
			break;
		default:
			// Unknown codes are logged in hex; for example, 255 is logged as "ff".
			Logger.debug("BookshelfUtil",
					"unkown msg:" + Integer.toHexString(msg.what));
			break;
		}
	}
}
