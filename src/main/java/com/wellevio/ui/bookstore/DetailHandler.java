package com.wellevio.ui.bookstore;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

/**
 * Adds a page of the keyword's books to the list on the UI thread, or tells that none came.
 */
class DetailHandler extends Handler {
	final KeyBookDetail activity;

	DetailHandler(KeyBookDetail activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress dialog closes on both outcomes.
		activity.dismissProgressDialog();
		if (msg.what == 1) {
			// Each page is appended after the ones before, with no check for books already listed.
			activity.books.addAll((List) msg.obj);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.showToast("网络异常，请稍候再试", Toast.LENGTH_LONG);
		}
	}
}
