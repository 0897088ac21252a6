package com.torberio.fontsdk.callback;

import android.graphics.Typeface;

/**
 * Reports a loaded Typeface and the saved font file path for a key.
 */
public interface TypefaceCallback {
	void onTypefaceLoaded(String key, Typeface typeface);
	void onFontPathSaved(String key, String fontPath);
}
