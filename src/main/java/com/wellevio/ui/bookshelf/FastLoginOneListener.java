/*
 * Returns loginFast = 1 to the caller under result code 131092 and closes; the choices differ only
 * in that extra.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;

class FastLoginOneListener implements View.OnClickListener {
	final OneKeyFastActivity owner;

	FastLoginOneListener(OneKeyFastActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(owner, OnlineReadingActivity.class);
		i.putExtra("loginFast", 1);// 1表示登录自动包月
		owner.setResult(131092, i);
		owner.finish();
	}
}
