package com.wellevio.font;

import android.view.View;

import com.torberio.fontsdk.model.d;
import com.torberio.fontsdk.h;

/**
 * 下载字体
 */
class FontDownloadClickListener implements View.OnClickListener {
	final FontListAdapter adapter;
	final d font;
	final int position;

	FontDownloadClickListener(FontListAdapter param, d font, int position) {
		this.adapter = param;
		this.font = font;
		this.position = position;
	}

	public void onClick(View view) {
		// When u() is true, downloads with progress reporting. Otherwise the branch depends on the
		// manager's d() status.
		if (this.font.u()) {
			// 下载字体，并且监听下载进度。
			h.b().a(
					new DownloadProgressListener(this), this.font,
					this.adapter.activity);
		} else {
			// A positive value calls the manager with an empty listener. Otherwise the font's q()
			// value goes to the manager with the adapter's listener.
			int status = h.b().d();
			if (status > 0) {
				// 传入一个空的监听。
				h.b().a(
						new EmptyDownloadListener(this));
			} else {
				h.b().a(this.font.q(),
						this.adapter.activity, this.adapter.listener);

			}
		}
		adapter.notifyDataSetChanged();
	}
}
