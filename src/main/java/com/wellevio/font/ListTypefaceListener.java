/*
 * Typeface callback for one list row. When the font loads it runs FontListView.applyFont again for
 * the same font and name view, which uses the thumbnail if the file is now present. Failed loads
 * are ignored.
 */
package com.wellevio.font;

import android.graphics.Typeface;
import android.widget.TextView;

import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.callback.TypefaceCallback;

class ListTypefaceListener implements TypefaceCallback {

	final FontListView listView;
	final FontInfo font;
	final TextView nameView;

	ListTypefaceListener(FontListView listView, FontInfo font,
			TextView nameView) {
		this.listView = listView;
		this.font = font;
		this.nameView = nameView;
	}

	@Override
	public void onLoadFailed(String key, String errorMsg) {
	}

	@Override
	public void onTypefaceLoaded(String key, Typeface typeface) {
		this.listView.applyFont(this.font, this.nameView);
	}
}
