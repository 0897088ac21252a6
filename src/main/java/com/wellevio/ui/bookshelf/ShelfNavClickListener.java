package com.wellevio.ui.bookshelf;

import android.view.View;

class ShelfNavClickListener implements View.OnClickListener
{
	final BookshelfFragment bookshelf;

	ShelfNavClickListener(BookshelfFragment bookshelf)
	  {
		this.bookshelf = bookshelf;
	  }

	@Override
	public void onClick(View v)
	{
	  // Only refreshes the action bar and does not change the edit state.
	  bookshelf.updateActionBar();
	}
}
