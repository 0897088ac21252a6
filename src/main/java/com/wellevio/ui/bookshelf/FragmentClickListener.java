package com.wellevio.ui.bookshelf;

import android.view.View;

/**
 * The click handler only casts the owner's activity and does nothing else.
 */
class FragmentClickListener implements View.OnClickListener {
    final BookshelfFragment owner;

    FragmentClickListener(BookshelfFragment instance1) {
        this.owner = instance1;
    }

	public void onClick(View v) {
		final android.support.v4.app.FragmentActivity instance=((android.support.v4.app.FragmentActivity)owner.activity);
	}
}
