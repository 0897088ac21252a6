/*
 * Second stage of a cloud typeface load: in the background it looks for a cached font file whose
 * characters cover the text, then on the UI thread uses it or downloads anew.
 */
package com.torberio.fontsdk;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.callback.FontLoadCallback;

import java.io.File;

class FontDownloadTask extends AsyncTask<Void, Void, String> {
	
	final FontLoader owner;
	private final FontInfo font;
	private final String text;
	private final FontLoadCallback callback;

	FontDownloadTask(FontLoader owner, FontInfo font, String text, FontLoadCallback callback) {
		this.owner = owner;
		this.font = font;
		this.text = text;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Void[] params) {
		return this.owner.findCachedFile(this.font, this.text);
	}

	/**
	 * An empty path, a missing file, a null typeface or a thrown exception all end in
	 * owner.downloadFont.
	 */
	@Override
	protected void onPostExecute(String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				try {
					Typeface result = Typeface.createFromFile(path);
					// Counted before the null check, so a file that yields no typeface is still
					// logged as used.
					FontLog.logCacheUse(this.owner.context);
					if (result != null)
						callback.onLoaded(result);
					else
						owner.downloadFont(font, text, callback);
				} catch (Exception e) {
					owner.downloadFont(font, text, callback);
				}
			} else {
				owner.downloadFont(font, text, callback);
			}
		} else {
			owner.downloadFont(font, text, callback);
		}
	}
}
