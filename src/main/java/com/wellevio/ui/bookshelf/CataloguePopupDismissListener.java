/*
 * Listens for a popup window being dismissed and takes no action when that happens.
 */
package com.wellevio.ui.bookshelf;

import android.widget.PopupWindow;

class CataloguePopupDismissListener implements PopupWindow.OnDismissListener {
	final OnlineReadingActivity activity;

	CataloguePopupDismissListener(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
	}
}
