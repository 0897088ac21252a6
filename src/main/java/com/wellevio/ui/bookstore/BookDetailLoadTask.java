/*
 * Gathers everything the book detail screen shows and runs as a BaseTask off the UI thread. It
 * fetches the recommendation links, the book info from the cache or BookLoader, a chapter list in
 * the chosen order and the first comment page, and it writes each result into fields of the shared
 * BookDetail. The handler and SetAdapterRunnable read those fields later. Message 1 announces
 * recommendations, SetAdapterRunnable attaches the comment adapter, and message 2 carries the
 * click, like and comment counts. Nothing is posted or sent once the screen is finished.
 */
package com.wellevio.ui.bookstore;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.book.sdk.BookApi;
import com.bookservice.api.model.CommentList;
import com.wellevio.AppManager;
import com.wellevio.model.BookInfo;
import com.wellevio.task.BaseTask;
import com.wellevio.ui.storeadapter.CommentDirectoryAdapter;
import com.wellevio.util.BookLoader;
import com.wellevio.util.ChapterUtils;

import java.util.ArrayList;

public class BookDetailLoadTask extends BaseTask{
	final BookDetail bookDetail;

	public BookDetailLoadTask(BookDetail bookDetail, String tid) {
		super(tid);
		this.bookDetail = bookDetail;
	}

	@Override
	protected void execute() {
		bookDetail.recommendCovers = AppManager.getRecommendLinks();
		// The handler is told only when the screen is still open and at least one link came back.
		if (!bookDetail.finished && bookDetail.recommendCovers.size() > 0) {
			Message mes = new Message();
			mes.what = 1;
			bookDetail.handler.sendMessage(mes);
		}
		bookDetail.bookInfo = new BookInfo();
		bookDetail.loadingView.setVisibility(View.VISIBLE);
		// A cached book skips BookLoader.load entirely.
		if(AppManager.getBookCache().contains(bookDetail.bookId)){
			bookDetail.bookInfo = AppManager.getBookCache().get(bookDetail.bookId);
		}else {
			bookDetail.bookInfo = BookLoader.load(bookDetail,
					bookDetail.bookId);
		}
		// Cached or loaded info is stamped with the screen's id, which ChapterSelectListener later
		// requires to be non-empty.
		if (bookDetail.bookInfo != null) {
			bookDetail.bookInfo.bookId = bookDetail.bookId;
		}

		if (bookDetail.reverseOrder) {
			if (bookDetail.hasLocalReverseChapters()) {
				bookDetail.chapters = AppManager.getOnlineCatalog(bookDetail.bookId).getReverseChapters();
			} else if (bookDetail.bookInfo != null) {
				bookDetail.chapters = ChapterUtils.fetchReverseChapters(
						bookDetail.altSourceId, 0, bookDetail.bookInfo.freeCount + 1);
			} else {
				// As in the other order, a book that did not load has no chapters to show.
				bookDetail.chapters = new ArrayList<>();
			}
		} else {

			if (bookDetail.hasLocalChapters()) {
				bookDetail.chapters = AppManager
						.getLocalCatalog(bookDetail.bookId).getChapters();
			} else {
				if (bookDetail.bookInfo != null) {
					bookDetail.chapters = ChapterUtils.loadCatalog(
							bookDetail, bookDetail.sourceId, 0, bookDetail.bookInfo.freeCount + 1);
				} else {
					bookDetail.chapters = new ArrayList<>();
				}
			}
		}
		if (bookDetail.chapters != null) {
			// The preview holds at most three chapters. For example, 10 chapters show the first 3
			// through a subList view, and 2 show both. An empty or null list leaves
			// directoryAdapter as it was.
			if(bookDetail.chapters.size()>3){
				bookDetail.directoryAdapter = new CommentDirectoryAdapter(bookDetail,bookDetail.chapters.subList(0,3),true);
			}else if (bookDetail.chapters.size()>0&&bookDetail.chapters.size()<4){
				bookDetail.directoryAdapter = new CommentDirectoryAdapter(bookDetail,bookDetail.chapters,true);
			}
		}

		CommentList comment = BookApi
				.getCommentPage(bookDetail.sourceId, 1);
		if (comment != null) {
			bookDetail.comments = comment.getComments();
			// Worked cases: 5 comments are cut to the first 2, while 3 comments stay whole.
			if(bookDetail.comments.size()>3){
				bookDetail.comments = comment.getComments().subList(0,2);
			}

			// Without a comment page, commentAdapter keeps its earlier value, and
			// SetAdapterRunnable attaches that value.
			bookDetail.commentAdapter = new CommentDirectoryAdapter(bookDetail.comments,bookDetail,false);
		}
		if (!(bookDetail.finished)) {
			bookDetail.handler
					.post(new SetAdapterRunnable(this));
		}

		if (!(bookDetail.finished)) {
			long point = 0;
			long loveP = 0;
			int commentC = 0;
			Message message = new Message();
			Bundle bundle = new Bundle();
			if (bookDetail.bookInfo != null) {
				// 10000 is the fallback when clickStr is not an integer; parseInt also throws
				// NumberFormatException for null.
				point = 10000;
				try {
					point = Integer
							.parseInt(bookDetail.bookInfo.clickStr);
				} catch (NumberFormatException ne) {
				}
				// the like count is a random share of the points
				if (point < 1000000) {
					// For example, 500000 points give a like count between 0 and 1000.
					loveP = (int) Math.round(Math.random()
							* (0.002 * point));
				} else if (point >= 1000000 && point < 10000000) {
					// For example, 2000000 points give a like count between 200 and 600.
					loveP = (int) Math.round(Math.random()
							* (0.0002 * point) + 0.0001 * point);
				} else if (point >= 10000000) {
					loveP = (int) Math.round(Math.random()
							* (0.0002 * point) + 0.0001 * point);
				}

			}
			if(comment!=null){
				commentC = comment.getCommentCount();
			}


			// When bookInfo is null, point and loveP go out as 0.
			bundle.putLong("point", point);
			bundle.putLong("loveP", loveP);
			bundle.putInt("commentC", commentC);
			message.setData(bundle);
			message.what = 2;
			bookDetail.handler.sendMessage(message);
		}
	}

}
