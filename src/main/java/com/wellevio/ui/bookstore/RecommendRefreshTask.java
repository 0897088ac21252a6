package com.wellevio.ui.bookstore;

import android.os.Message;

import com.wellevio.AppManager;
import com.wellevio.task.BaseTask;

/**
 * Reloads the recommended links and, while the screen is still open, tells the handler to show
 * them.
 */
public class RecommendRefreshTask extends BaseTask {
	final BookDetail bookDetail;

	public RecommendRefreshTask(BookDetail bookDetail, String tid) {
		super(tid);
		this.bookDetail = bookDetail;
	}


	/**
	 * The covers are replaced every time; no message goes out if the screen has finished or the
	 * new list is empty.
	 */
	@Override
	protected void execute() {
		// The list on show stays whole until the new one replaces it: a cover tapped meanwhile reads it.
		bookDetail.recommendCovers = AppManager.getRecommendLinks();
		if (!bookDetail.finished
				&& (bookDetail.recommendCovers.size() > 0)) {
			// Message 1 carries no data; the new list is already in recommendCovers.
			Message mes = new Message();
			mes.what = 1;
			bookDetail.handler.sendMessage(mes);
		}
	}
}
