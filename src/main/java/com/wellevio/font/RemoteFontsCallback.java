/*
 * Receives the language-filtered font list. On success it appends the results to the activity's
 * remoteFonts, hands that list to the adapter and redraws. Failures are only logged.
 */
package com.wellevio.font;

import android.util.Log;
import android.view.View;

import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.callback.ResultCallback;

import java.util.List;

class RemoteFontsCallback implements ResultCallback {
	final ListActivity activity;

	RemoteFontsCallback(ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String error) {
		Log.i("AAAA", "getHotFontListFromServer onErr");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		Log.i("AAAA", "getHotFontListFromServer success");
		activity.resultText.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		List<FontInfo> fonts = (List<FontInfo>) result;

		// Results are appended, so each success adds to any earlier entries.
		activity.remoteFonts.addAll(fonts);
		Log.i("AAAA",
				"getHotFontListFromServer success" + activity.remoteFonts.size());
		// setFonts keeps this same ArrayList, so the adapter and activity share one list.
		activity.adapter.setFonts(activity.remoteFonts);
		activity.adapter.notifyDataSetChanged();
	}
}
