package com.wellevio.font;

import android.view.View;

import com.torberio.fontsdk.model.FontInfo;

/**
 * Used by the pause button: it hands the font to the manager, then redraws the list.
 */
class FontApplyClickListener implements View.OnClickListener {
	final FontListAdapter adapter;
	final FontInfo font;

	FontApplyClickListener(FontListAdapter param, FontInfo paramFont) {
		this.adapter = param;
		this.font = paramFont;
	}

	public void onClick(View localView) {
		this.adapter.fontManager.addFont(this.font);
		this.adapter.notifyDataSetChanged();
	}
}
