package com.wellevio.font;

import android.graphics.Typeface;
import android.widget.TextView;

import com.torberio.fontsdk.model.d;
import com.torberio.fontsdk.callback.g;

class ListTypefaceListener implements g {

	final FontListView listView;
	final d font;
	final TextView nameView;

	ListTypefaceListener(FontListView paramFontListView, d paramInfo,
			TextView paramTextView) {
		this.listView = paramFontListView;
		this.font = paramInfo;
		this.nameView = paramTextView;
	}

	@Override
	public void a(String paramString1, String paramString2) {
	}

	/**
	 * Re-runs applyFont, which now reads the downloaded file.
	 */
	@Override
	public void a(String paramString, Typeface paramTypeface) {
		this.listView.applyFont(this.font, this.nameView);
	}
}
