/*
 * Opens the shelf banner's link when one is set: links starting with http go to the fragment's web
 * page opener with the banner id, and others are posted to the handler for the app link opener.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

class LinkClickListener implements View.OnClickListener {
    final BookshelfFragment owner;

    LinkClickListener(BookshelfFragment fragment) {
        this.owner = fragment;
    }

	public void onClick(View v) {
		if (owner.bannerItem != null) {
			if (owner.bannerItem.link.startsWith("http")) {
				String linkId = owner.bannerItem.id;
				owner.openWebPage(linkId,owner.bannerItem.link);
			} else {
				owner.handler.post(new LinkOpenRunnable(this));
			}
		}
	}
}
