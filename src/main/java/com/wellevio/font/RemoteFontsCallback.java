package com.wellevio.font;

import android.util.Log;
import android.view.View;

import com.torberio.fontsdk.model.d;
import com.torberio.fontsdk.callback.e;

import java.util.List;

class RemoteFontsCallback implements e {
	final ListActivity activity;

	RemoteFontsCallback(ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String paramString) {
		Log.i("AAAA", "getHotFontListFromServer onErr");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void a(Object paramObject) {
		Log.i("AAAA", "getHotFontListFromServer success");
		activity.resultText.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		List<d> fonts = (List<d>) paramObject;

		// Appends, so each callback adds to the earlier entries rather than replacing them.
		activity.hotFonts.addAll(fonts);
		Log.i("AAAA",
				"getHotFontListFromServer success" + activity.hotFonts.size());
		activity.adapter.setFonts(activity.hotFonts);
		activity.adapter.notifyDataSetChanged();
	}
}
