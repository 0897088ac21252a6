/*
 * Pause button handler that calls the SDK's deleteDownload on its row's font, then redraws so the
 * row's buttons update.
 */
package com.wellevio.font;

import android.view.View;

import com.torberio.fontsdk.model.FontInfo;

class PauseClickListener implements View.OnClickListener {
	final FontListAdapter adapter;
	final FontInfo font;

	PauseClickListener(FontListAdapter adapter, FontInfo font) {
		this.adapter = adapter;
		this.font = font;
	}

	public void onClick(View view) {
		this.adapter.fontManager.deleteDownload(this.font);
		this.adapter.notifyDataSetChanged();
	}
}
