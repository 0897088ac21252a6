package com.wellevio.ui.bookshelf;

import android.view.View;

/**
 * A click on the empty shelf's view does nothing.
 */
class FragmentClickListener implements View.OnClickListener {
    final BookshelfFragment owner;

    FragmentClickListener(BookshelfFragment fragment) {
        this.owner = fragment;
    }

	public void onClick(View v) {
	}
}
