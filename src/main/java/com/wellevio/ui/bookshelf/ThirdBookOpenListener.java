package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;

import com.wellevio.ui.bookstore.BookDetail;

class ThirdBookOpenListener implements View.OnClickListener
{
	final BookshelfFragment bookshelf;

	ThirdBookOpenListener(BookshelfFragment bookshelf)
	  {
		this.bookshelf = bookshelf;
	  }

	@Override
	public void onClick(View v)
	{
	  String url = bookshelf.recommendList.get(bookshelf.recommendIndexes[2]);
	  // For "a/b/123?x=1" this gives "123". The URL needs a "?" after its last "/".
	  String bid = url.substring(url.lastIndexOf("/")+1, url.lastIndexOf("?"));        	
	  Intent intent = new Intent(bookshelf.activity, BookDetail.class);
	  intent.putExtra("bid",bid);
	  bookshelf.activity.startActivity(intent);
	}
}
