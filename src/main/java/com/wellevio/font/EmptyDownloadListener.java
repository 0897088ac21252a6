package com.wellevio.font;

import com.torberio.fontsdk.callback.b;

/**
 * No-op callback for the download branch of the click that takes a positive d() status. Every
 * event is ignored.
 */
class EmptyDownloadListener implements b {
	final FontDownloadClickListener downloadClick;

	EmptyDownloadListener(FontDownloadClickListener paramFontDownloadClick) {
		this.downloadClick = paramFontDownloadClick;
	}

	@Override
	public void a(String paramString) {
	}

	@Override
	public void a(Throwable paramThrowable) {
	}

	@Override
	public void a(long paramLong1, long paramLong2) {
	}

	@Override
	public void a() {
	}

	@Override
	public void b(String paramString) {
	}
}
