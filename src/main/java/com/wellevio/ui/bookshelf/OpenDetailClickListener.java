/*
 * Saves the current reading position and time, then opens the book detail screen for this book
 * without finishing the reading activity.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;

import com.wellevio.AppManager;
import com.wellevio.DrawableRes;
import com.wellevio.library.page.PagePosition;
import com.wellevio.ui.bookstore.BookDetail;
import com.wellevio.util.Logger;

class OpenDetailClickListener implements View.OnClickListener {
    final OnlineReadingActivity activity;
    
    OpenDetailClickListener(OnlineReadingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
        Logger.debug("点击了详情", "");
        activity.detailButton.setBackgroundResource(DrawableRes.boe_read_bottom_detil_yes);
		// The position comes from the page now on screen. It is stored on the book object and in
		// the database together with the last chapter index, so both records agree.
		int pos = activity.pageManager.getPage(PagePosition.current).getPosition() ;
		long time = System.currentTimeMillis();
		activity.book.lastPosition = pos;
		activity.book.lastReadTime = time;
		activity.book.lastReadTime = System.currentTimeMillis();
		AppManager.getBookDb().updateReadProgress(activity.bookId, activity.book.lastChapterPos, pos);
		// The detail screen gets the book id under the extra key "bid".
		Intent i = new Intent(activity, BookDetail.class);
		i.putExtra("bid", activity.bookId);//传递bookid参数
        activity.startActivity(i);
    }

}
