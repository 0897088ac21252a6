package com.wellevio.font;

import android.view.View;

import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.FontSdk;

/**
 * 下载字体
 */
class FontDownloadClickListener implements View.OnClickListener {
	final FontListAdapter adapter;
	final FontInfo font;
	final int position;

	FontDownloadClickListener(FontListAdapter adapter, FontInfo font, int position) {
		this.adapter = adapter;
		this.font = font;
		this.position = position;
	}

	public void onClick(View view) {
		// When isFree() is true, downloads with progress reporting. Otherwise the branch depends on
		// the manager's getFontManagerStatus().
		if (this.font.isFree()) {
			// 下载字体，并且监听下载进度。
			FontSdk.getInstance().downloadFontPackage(
					new DownloadProgressListener(this), this.font,
					this.adapter.activity);
		} else {
			// A positive value calls the manager with an empty listener. Otherwise the font's key
			// value goes to the manager with the adapter's listener.
			int status = FontSdk.getInstance().getFontManagerStatus();
			if (status > 0) {
				// 传入一个空的监听。
				FontSdk.getInstance().downloadFontManagerApk(
						new EmptyDownloadListener(this));
			} else {
				FontSdk.getInstance().openFontInManager(this.font.getKey(),
						this.adapter.activity, this.adapter.listener);

			}
		}
		adapter.notifyDataSetChanged();
	}
}
