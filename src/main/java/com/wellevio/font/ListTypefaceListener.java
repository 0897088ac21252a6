package com.wellevio.font;

import android.graphics.Typeface;
import android.widget.TextView;

import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.callback.TypefaceCallback;

class ListTypefaceListener implements TypefaceCallback {

	final FontListView listView;
	final FontInfo font;
	final TextView nameView;

	ListTypefaceListener(FontListView paramFontListView, FontInfo paramInfo,
			TextView paramTextView) {
		this.listView = paramFontListView;
		this.font = paramInfo;
		this.nameView = paramTextView;
	}

	@Override
	public void onFontPathSaved(String paramString1, String paramString2) {
	}

	/**
	 * Re-runs applyFont, which now reads the downloaded file.
	 */
	@Override
	public void onTypefaceLoaded(String paramString, Typeface paramTypeface) {
		this.listView.applyFont(this.font, this.nameView);
	}
}
