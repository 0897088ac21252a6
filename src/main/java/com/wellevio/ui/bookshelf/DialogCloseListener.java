/*
 * Close-button handler that dismisses the shared floating loading view.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
	public void onClick(View v) {
		LoadingDialog.dismiss();
	}
}
