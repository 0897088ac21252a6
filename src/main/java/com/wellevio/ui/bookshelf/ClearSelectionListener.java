package com.wellevio.ui.bookshelf;

import android.view.View;

class ClearSelectionListener implements View.OnClickListener
{
	final BookshelfFragment bookshelf;

	ClearSelectionListener(BookshelfFragment bookshelf)
	  {
		this.bookshelf = bookshelf;
	  }

	@Override
	public void onClick(View v)
	{
	  // Mode 0 leaves edit mode. updateEditState must follow so the UI matches it.
	  bookshelf.setEditMode(0);
	  bookshelf.updateEditState();
	}
}
