package com.wellevio.font;

import android.graphics.Typeface;
import android.widget.TextView;

import com.torberio.fontsdk.model.d;
import com.torberio.fontsdk.callback.g;

/**
 * 字体加载监听器，
 * 主要是用于绑定字体
 */
class TypefaceLoadListener implements g {
	/**
	 * Holds the adapter, font and row view so the result can rebind that same TextView.
	 */
	final FontListAdapter adapter;
	final d font;
	final TextView nametv;

	TypefaceLoadListener(FontListAdapter param, d font, TextView paramTV) {
		this.adapter = param;
		this.font = font;
		this.nametv = paramTV;
	}

	@Override
	public void a(String paramString1, String paramString2) {
	}

	@Override
	public void a(String paramString, Typeface paramTypeface) {
		this.adapter.bindFont(this.font, this.nametv, false);
	}
}
