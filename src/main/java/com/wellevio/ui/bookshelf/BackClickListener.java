/*
 * Click handler that closes the given page activity by finishing it, whichever view was clicked.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final PageActivity activity;
	
	BackClickListener(PageActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
