package com.wellevio.ui.bookshelf;

import android.view.View;

class ShelfNavClickListener implements View.OnClickListener
{
	final BookshelfFragment bookshelf;

	ShelfNavClickListener(BookshelfFragment paramBookshelfFragment)
	  {
		bookshelf = paramBookshelfFragment;
	  }

	@Override
	public void onClick(View paramView)
	{
	  // Only refreshes the action bar and does not change the edit state.
	  bookshelf.updateActionBar();
	}
}
