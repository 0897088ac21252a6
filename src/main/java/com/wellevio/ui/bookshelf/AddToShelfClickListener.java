/*
 * Handles the click that leaves reading for the bookshelf. It sends a notifier event, stores the
 * on-screen page position and the current time on the book, saves the progress, then closes the
 * activity.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.AppManager;
import com.wellevio.library.page.PagePosition;
import com.wellevio.util.Logger;

class AddToShelfClickListener implements View.OnClickListener {
    final OnlineReadingActivity activity;
    
    AddToShelfClickListener(OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
    	
    	Logger.debug("点击了看书架", "1");
		AppManager.getNotifier().send(262166);//刷新书架
        int pos = activity.pageManager.getPage(PagePosition.current).getPosition() ;
        long time = System.currentTimeMillis();
        activity.book.lastPosition = pos;
        activity.book.lastReadTime = time;
        // Progress is written before finish(), so the database holds the page that was on screen
        // when the reader left.
        AppManager.getBookDb().updateReadProgress(activity.bookId, activity.book.lastChapterPos, pos);
        activity.finish();

    }
}
