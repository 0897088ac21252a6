package com.wellevio.font;

import com.torberio.fontsdk.model.d;
import com.torberio.fontsdk.callback.c;

/**
 * Download callbacks for one clicked row; only completion and progress redraw the list.
 */
class DownloadProgressListener implements c {

	final FontDownloadClickListener downloadClick;

	DownloadProgressListener(FontDownloadClickListener paramFontDownloadClick) {
		this.downloadClick = paramFontDownloadClick;
	}

	@Override
	public void a(String key, String dir) {
		downloadClick.adapter.notifyDataSetChanged();
	}

	@Override
	public void a(String paramString) {
	}

	@Override
	public void b(String file) {
	}

	@Override
	public void a(String file, int code, String msg) {
	}

	@Override
	public void c(String file) {
	}

	@Override
	public void a(String file, long size, long total) {
		// Percent of bytes received, for example 512 of 2048 gives 25. A total of 0 gives Infinity
		// or NaN, and the int cast turns that into MAX_VALUE or 0.
		int current = (int) (size * 100.0D / total);
		downloadClick.font.a((float) current);
		// Copies progress into the adapter's item at the click position; this assumes the list has
		// not changed since the click.
		d info = (d) downloadClick.adapter.fonts.get(downloadClick.position);
		info.a(downloadClick.font);
		downloadClick.adapter.notifyDataSetChanged();
	}
}
