/*
 * Typeface callback for one adapter row. Once the font loads it runs FontListAdapter.bindFont
 * again for the same font and name view, with isPreChange false. Failed loads are ignored and the
 * row keeps the default typeface.
 */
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
	final FontListAdapter adapter;
	final FontInfo font;
	final TextView nameView;

	TypefaceLoadListener(FontListAdapter adapter, FontInfo font, TextView nameView) {
		this.adapter = adapter;
		this.font = font;
		this.nameView = nameView;
	}

	@Override
	public void onLoadFailed(String key, String errorMsg) {
	}

	@Override
	public void onTypefaceLoaded(String key, Typeface typeface) {
		this.adapter.bindFont(this.font, this.nameView, false);
	}
}
