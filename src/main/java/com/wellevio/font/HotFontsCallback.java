package com.wellevio.font;

import android.util.Log;
import android.view.View;

import com.torberio.fontsdk.model.d;
import com.torberio.fontsdk.callback.e;

import java.util.List;

class HotFontsCallback implements e {
	final ListActivity activity;

	HotFontsCallback(ListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void a(Object result) {
		// Hides the result text and shows the list once data arrives. A null result clears the
		// adapter.
		Log.i("AAAA", "getHotFontListFromServer success");
		activity.resultText.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		List<d> fonts = (List<d>) result;
		activity.adapter.setFonts(fonts);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void a(String paramString) {
	}
}
