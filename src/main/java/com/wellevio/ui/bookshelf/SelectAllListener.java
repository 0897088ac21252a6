package com.wellevio.ui.bookshelf;

import android.view.View;

class SelectAllListener implements View.OnClickListener
{
	final BookshelfFragment bookshelf;

	SelectAllListener(BookshelfFragment bookshelf)
	  {
		this.bookshelf = bookshelf;
	  }

	@Override
	public void onClick(View v)
	{
	  // Acts on whichever item selectedIndex currently points to, then refreshes the bar to match.
	  bookshelf.handleItemAction(bookshelf.selectedIndex);
	  // Runs after the action so the bar shows the state that action left.
	  bookshelf.updateActionBar();
	}
}
