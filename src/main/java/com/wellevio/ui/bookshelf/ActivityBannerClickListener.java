/*
 * Opens the link behind a tapped bookshelf activity banner. A value starting with "http" goes to
 * the fragment's web page view, and anything else goes to AppManager.open with the fragment's site
 * id.
 */
package com.wellevio.ui.bookshelf;

import android.text.TextUtils;
import android.view.View;

import com.wellevio.AppManager;

class ActivityBannerClickListener implements View.OnClickListener
{
	final BookshelfFragment bookshelf;
	final String url;
	ActivityBannerClickListener(BookshelfFragment bookshelf,String url)
	  {
		this.bookshelf=bookshelf;
		this.url=url;
	  }

	@Override
	public void onClick(View v)
	{
	  if (!TextUtils.isEmpty(url)&&url.startsWith("http"))
	  {
	    bookshelf.openWebPage("活动", url);
	  }
	  else
	  {
	    AppManager.open(3, 2, bookshelf.siteId, bookshelf.activity, "", "");
	  }
	  // This runs on both branches, after the page has been opened.
	  bookshelf.notifyBookshelfChanged();
	}
}
