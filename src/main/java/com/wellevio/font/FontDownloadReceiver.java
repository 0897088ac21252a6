/*
 * Invalidates the activity's font list when the download broadcast registered by ListActivity
 * arrives, so rows redraw from current font state.
 */
package com.wellevio.font;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播,有字体的下载
 */
class FontDownloadReceiver extends BroadcastReceiver {

	final ListActivity activity;

	FontDownloadReceiver(ListActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		activity.adapter.notifyDataSetInvalidated();
	}

}
