/*
 * Receives the hot font list. On success it hides the result text, shows the list, hands the
 * received list to the adapter and redraws. Failures are ignored and leave the result text as it
 * was.
 */
package com.wellevio.font;

import android.util.Log;
import android.view.View;

import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.callback.ResultCallback;

import java.util.List;

class HotFontsCallback implements ResultCallback {
	final ListActivity activity;

	HotFontsCallback(ListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		Log.i("AAAA", "getHotFontListFromServer success");
		activity.resultText.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		List<FontInfo> fonts = (List<FontInfo>) result;
		activity.adapter.setFonts(fonts);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(String error) {
	}
}
