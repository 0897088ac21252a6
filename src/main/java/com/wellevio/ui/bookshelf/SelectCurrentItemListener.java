package com.wellevio.ui.bookshelf;

import android.view.View;

import java.util.ArrayList;

class SelectCurrentItemListener implements View.OnClickListener
{
	final BookshelfFragment bookshelf;

	SelectCurrentItemListener(BookshelfFragment bookshelf)
	  {
		this.bookshelf = bookshelf;
	  }

	@Override
	public void onClick(View v)
	{
	  // A fresh list drops any earlier selection rather than adding to it.
	  bookshelf.selectedPositions = new ArrayList();
	  bookshelf.selectedPositions.add(bookshelf.selectedIndex);
	  bookshelf.changeSelectedItemState(bookshelf.selectedPositions);
	  bookshelf.updateActionBar();
	}
}
