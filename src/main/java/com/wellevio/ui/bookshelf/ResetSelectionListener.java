package com.wellevio.ui.bookshelf;

import android.view.View;

class ResetSelectionListener implements View.OnClickListener
{
	final BookshelfFragment bookshelf;

	ResetSelectionListener(BookshelfFragment bookshelf)
	  {
		this.bookshelf = bookshelf;
	  }

	@Override
	public void onClick(View v)
	{
	  // Same as clear selection: mode 0 leaves edit mode, then the edit UI is refreshed.
	  bookshelf.setEditMode(0);
	  bookshelf.updateEditState();
	}
}
