package com.wellevio.font;

import android.view.View;

import com.torberio.fontsdk.model.d;

/**
 * Used by the pause button: it hands the font to the manager, then redraws the list.
 */
class FontApplyClickListener implements View.OnClickListener {
	final FontListAdapter adapter;
	final d font;

	FontApplyClickListener(FontListAdapter param, d paramFont) {
		this.adapter = param;
		this.font = paramFont;
	}

	public void onClick(View localView) {
		this.adapter.fontManager.a(this.font);
		this.adapter.notifyDataSetChanged();
	}
}
