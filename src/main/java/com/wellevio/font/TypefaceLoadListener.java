package com.wellevio.font;

import android.graphics.Typeface;
import android.widget.TextView;

import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.callback.TypefaceCallback;

/**
 * 字体加载监听器，
 * 主要是用于绑定字体
 */
class TypefaceLoadListener implements TypefaceCallback {
	/**
	 * Holds the adapter, font and row view so the result can rebind that same TextView.
	 */
	final FontListAdapter adapter;
	final FontInfo font;
	final TextView nametv;

	TypefaceLoadListener(FontListAdapter param, FontInfo font, TextView paramTV) {
		this.adapter = param;
		this.font = font;
		this.nametv = paramTV;
	}

	@Override
	public void onFontPathSaved(String paramString1, String paramString2) {
	}

	@Override
	public void onTypefaceLoaded(String paramString, Typeface paramTypeface) {
		this.adapter.bindFont(this.font, this.nametv, false);
	}
}
