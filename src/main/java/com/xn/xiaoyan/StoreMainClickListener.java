/*
 * Opens the StoreMain screen from MainActivity, then dismisses the activity's dialog. That dialog
 * field must be set before this listener can fire.
 */
package com.xn.xiaoyan;

import android.content.Intent;
import android.view.View;

import com.wellevio.ui.bookstore.StoreMain;

class StoreMainClickListener implements android.view.View.OnClickListener {
	final MainActivity activity;

	StoreMainClickListener(MainActivity mActivity) {
		super();
		activity = mActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, StoreMain.class);
		activity.startActivity(intent);
		activity.dialog.dismiss();
	}
}
