/*
 * The back key dismisses the floating loading view and consumes the event; every other key passes
 * through.
 */
package com.wellevio.ui.bookshelf;

import android.view.KeyEvent;
import android.view.View;

final class DialogKeyListener implements View.OnKeyListener {
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			LoadingDialog.dismiss();
			return true;
		default:
			return false;
		}
	}
}
