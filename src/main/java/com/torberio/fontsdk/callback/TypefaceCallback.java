package com.torberio.fontsdk.callback;

import android.graphics.Typeface;

/**
 * Reports a loaded Typeface for a key, or the error message when loading failed.
 */
public interface TypefaceCallback {
	void onTypefaceLoaded(String key, Typeface typeface);
	void onLoadFailed(String key, String errorMsg);
}
