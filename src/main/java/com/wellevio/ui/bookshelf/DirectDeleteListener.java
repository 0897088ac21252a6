package com.wellevio.ui.bookshelf;

import android.view.View;

import java.util.ArrayList;

import com.wellevio.model.BookInfo;

class DirectDeleteListener implements View.OnClickListener
{
	final BookshelfFragment bookshelf;

	DirectDeleteListener(BookshelfFragment bookshelf)
	  {
		this.bookshelf = bookshelf;
	  }

	@Override
	public void onClick(View v)
	{
	  // Books are gathered first and removed from bookList only after the loop, so the selected
	  // positions stay valid as indexes while looping.
	  ArrayList deleted = new ArrayList();
	  for (int i = 0; i < bookshelf.selectedPositions.size(); i++)
	  {
	    BookInfo book = (BookInfo)bookshelf.bookList.get(bookshelf.selectedPositions.get(i));
	    deleted.add(book);
	    bookshelf.deleteBook(book);
	  }
	  bookshelf.bookList.removeAll(deleted);
	  bookshelf.setEditMode(0);
	  BookshelfFragment.adapter.notifyDataSetChanged();
	  bookshelf.updateActionBar();
	  bookshelf.updateEditState();
	  bookshelf.createToast("删除成功");
	}
}
