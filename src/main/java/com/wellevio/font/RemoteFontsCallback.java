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
	public void onFailure(String paramString) {
		Log.i("AAAA", "getHotFontListFromServer onErr");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object paramObject) {
		Log.i("AAAA", "getHotFontListFromServer success");
		activity.resultText.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		List<FontInfo> fonts = (List<FontInfo>) paramObject;

		// Appends, so each callback adds to the earlier entries rather than replacing them.
		activity.hotFonts.addAll(fonts);
		Log.i("AAAA",
				"getHotFontListFromServer success" + activity.hotFonts.size());
		activity.adapter.setFonts(activity.hotFonts);
		activity.adapter.notifyDataSetChanged();
	}
}
