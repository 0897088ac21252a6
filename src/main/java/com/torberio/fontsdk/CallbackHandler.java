/*
 * Delivers TypefaceCallback results on the looper it is built with, which FontSdk sets to the main
 * looper.
 */
package com.torberio.fontsdk;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torberio.fontsdk.callback.TypefaceCallback;

import java.util.Map;

class CallbackHandler extends Handler {
	CallbackHandler(Looper looper) { 
		super(looper);
	}

	@Override
	public void handleMessage(Message message) {
		// message.obj must be a Map holding "callback" and "fontid"; what -1 reports "errormsg" as
		// a failure, 0 passes "typeface" on, and any other what is ignored.
		Map<String, Object> map = (Map<String, Object>) message.obj;
		TypefaceCallback callback = (TypefaceCallback) map.get("callback");
		String fontId = (String) map.get("fontid");
		switch (message.what) {
		case -1:
			callback.onLoadFailed(fontId, (String) map.get("errormsg"));
			break;
		case 0:
			if (callback != null) {
				callback.onTypefaceLoaded(fontId, (Typeface) map.get("typeface"));
				break;
			}
		}
	}
}
