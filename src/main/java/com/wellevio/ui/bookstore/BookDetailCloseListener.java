/*
 * Closes the book detail screen on click by calling its beforeFinish hook, finishing it, then
 * swapping the exit animation for a left-slide pair.
 */
package com.wellevio.ui.bookstore;

import android.view.View;
import com.wellevio.R;

class BookDetailCloseListener implements View.OnClickListener {

	
	
	final BookDetail bookDetail;
	
	
	BookDetailCloseListener(BookDetail bookDetail)
	{
	    this.bookDetail = bookDetail;
	}
	@Override
	public void onClick(View arg0) {
		
		this.bookDetail.beforeFinish();
		this.bookDetail.finish();
		bookDetail.overridePendingTransition(R.anim.boyi_move_left_in,
				R.anim.boyi_move_left_out);
	}

}
