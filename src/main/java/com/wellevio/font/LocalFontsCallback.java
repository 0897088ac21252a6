package com.wellevio.font;

import android.util.Log;
import android.view.View;

import com.torberio.fontsdk.model.d;
import com.torberio.fontsdk.callback.e;
import com.torberio.fontsdk.h;

import java.util.List;

class LocalFontsCallback implements e {
	final ListActivity activity;

	LocalFontsCallback(ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String paramString) {
		Log.i("AAAA", "getHotFontListFromServer onErr");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void a(Object paramObject) {
		activity.resultText.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		List<d> fonts = (List<d>) paramObject;
		// Merges the result with fonts under /sdcard/font/ through the manager before display.
		List<d> mergeFonts = h.b().a(fonts,
				"/sdcard/font/");
		activity.adapter.setFonts(mergeFonts);
		activity.adapter.notifyDataSetChanged();
	}
}
