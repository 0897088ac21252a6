/*
 * Handles a login result from the bookshelf module. It starts MainActivity and attaches the
 * activity's bookshelf fragment to booklist_layout, creating the fragment on first use. It then
 * refreshes the options menu, clears the shared login flags and sets the static menu flag from the
 * result.
 */
package com.xn.xiaoyan;

import android.content.Context;
import android.content.Intent;

import com.wellevio.AppManager;
import com.wellevio.ui.bookshelf.BookshelfFragment;
import com.wellevio.ui.bookshelf.ResultCallback;

class BookshelfOpenListener implements ResultCallback {

	final MainActivity activity;

	BookshelfOpenListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLoginResult(Context context, boolean loginSuccess) {
		context.startActivity(new Intent(context, MainActivity.class));
		if (activity.bookshelfFragment == null) {
			activity.bookshelfFragment = new BookshelfFragment();
		}
		// commitAllowingStateLoss lets the transaction run even after the activity has saved its
		// state, where commit() would throw.
		activity.getSupportFragmentManager().beginTransaction().add(R.id.booklist_layout, activity.bookshelfFragment).commitAllowingStateLoss();
		activity.supportInvalidateOptionsMenu();
		AppManager.loginPending = false;
		MainActivity.menuOpen = loginSuccess;
		AppManager.setLoginState(false);
	}
}
