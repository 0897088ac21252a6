/*
 * Built once per FontListAdapter as its listener field, which is then passed to the SDK's
 * font-manager calls.
 */
package com.wellevio.font;

import com.torberio.fontsdk.callback.MarkerCallback;

/**
 * 交给字体SDK的回调，本身不处理任何事件。
 */
class AdapterFontListener implements MarkerCallback {
	final FontListAdapter adapter;

	AdapterFontListener(FontListAdapter adapter) {
		this.adapter = adapter;
	}

}
