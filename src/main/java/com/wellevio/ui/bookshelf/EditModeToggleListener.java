package com.wellevio.ui.bookshelf;

import android.view.View;

class EditModeToggleListener implements View.OnClickListener
{
	final BookshelfFragment bookshelf;

	EditModeToggleListener(BookshelfFragment paramBookshelfFragment)
	  {
		bookshelf = paramBookshelfFragment;
	  }

	@Override
	public void onClick(View paramView)
	{
	  // Acts on whichever item selectedIndex currently points to, then refreshes the bar to match.
	  bookshelf.handleItemAction(bookshelf.selectedIndex);
	  bookshelf.updateActionBar();
	}
}
