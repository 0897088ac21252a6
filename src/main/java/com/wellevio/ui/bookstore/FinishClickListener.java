/*
 * Closes the comment screen and replaces the default exit transition with the two left-move
 * animations. Android expects overridePendingTransition right after finish, which is why the two
 * calls come in this order.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

import com.wellevio.AnimRes;

class FinishClickListener implements View.OnClickListener {
	final BookDetailpinglun commentActivity;

	FinishClickListener(BookDetailpinglun commentActivity) {
		this.commentActivity = commentActivity;
	}

	@Override
	public void onClick(View v) {
		commentActivity.finish();
		commentActivity.overridePendingTransition(AnimRes.boyi_move_left_in,
				AnimRes.boyi_move_left_out);
	}
}
