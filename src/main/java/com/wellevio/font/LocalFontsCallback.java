/*
 * Receives the new font list. On success it hides the result text and shows the list. It then
 * gives the adapter the list the SDK returns for the received fonts and a fixed directory.
 * Failures are only logged.
 */
package com.wellevio.font;

import android.util.Log;
import android.view.View;

import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.callback.ResultCallback;
import com.torberio.fontsdk.FontSdk;

import java.util.List;

class LocalFontsCallback implements ResultCallback {
	final ListActivity activity;

	LocalFontsCallback(ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String error) {
		Log.i("AAAA", "getHotFontListFromServer onErr");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		activity.resultText.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		List<FontInfo> fonts = (List<FontInfo>) result;
		// The adapter shows this returned list instead of the received one.
		List<FontInfo> mergeFonts = FontSdk.getInstance().mergeFonts(fonts,
				"/sdcard/font/");
		activity.adapter.setFonts(mergeFonts);
		activity.adapter.notifyDataSetChanged();
	}
}
