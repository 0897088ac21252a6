/*
 * Background thread that downloads a font file, or a thumbnail font for given text, then loads it
 * as a Typeface and reports to the main thread. Results go through FontSdk.mainHandler as a
 * Message whose obj is a map holding the callback and font key. On success, what is 0 and the map
 * carries the typeface; on a download failure, what is -1 and the map carries the error string
 * instead.
 */
package com.torberio.fontsdk;

import android.graphics.Typeface;
import android.os.Message;
import android.text.TextUtils;

import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.callback.TypefaceCallback;
import com.torberio.fontsdk.util.Md5Util;

import java.io.File;
import java.util.HashMap;

class TypefaceLoader extends Thread {

	final FontSdk manager;
	private final String text;
	private final FontInfo font;
	private final TypefaceCallback callback;

	TypefaceLoader(FontSdk manager, String text, FontInfo font, TypefaceCallback callback) {
		this.manager = manager;
		this.text = text;
		this.font = font;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			// Empty or null text downloads the whole font, and any other text downloads a
			// thumbnail for it.
			if (TextUtils.isEmpty(this.text))
				this.manager.downloadFile(this.font);
			else
				this.manager.downloadThumbnail(this.text, this.font);
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			HashMap map = new HashMap();
			map.put("callback", this.callback);
			map.put("fontid", this.font.getKey());
			map.put("errormsg", e.toString());
			msg.obj = map;
			msg.what = -1;
			FontSdk.mainHandler.sendMessage(msg);
			// After a failed download no typeface message is sent.
			return;
		}
		Typeface typeface = null;
		String path;
		if (this.text == null) {
			path = this.font.getThumbnailLocalPath();
		} else {
			// Must match the path FontRepository.downloadThumbnail saves to: cache directory, MD5
			// of font id plus text, then .dat.
			path = FontConfig.cacheDir + Md5Util.md5Hex(this.font.getFontId() + "" + this.text) + ".dat";
		}
		if (path != null && !"".equals(path)) {
			File fontFile = new File(path);
			// A missing or zero-length file, or one Typeface cannot load, yields Typeface.DEFAULT,
			// so success is still reported without a usable font.
			if ((fontFile != null) && (fontFile.exists()) && (fontFile.length() != 0L)) {
				try {
					typeface = Typeface.createFromFile(path);
				} catch (Exception e) {
					e.printStackTrace();
					typeface = Typeface.DEFAULT;
				}
			}
		}
		if (typeface == null) {
			typeface = Typeface.DEFAULT;
		}
		Message msg = new Message();
		HashMap map = new HashMap();
		map.put("callback", this.callback);
		map.put("typeface", typeface);
		map.put("fontid", this.font.getKey());
		msg.obj = map;
		msg.what = 0;
		FontSdk.mainHandler.sendMessage(msg);
	}
}
