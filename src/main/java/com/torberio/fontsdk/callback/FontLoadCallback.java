/*
 * Receives either a loaded Typeface or an ApiResult describing the failure.
 */
package com.torberio.fontsdk.callback;

import android.graphics.Typeface;

import com.torberio.fontsdk.model.ApiResult;

public interface FontLoadCallback {
	void onLoaded(Typeface font);
	void onFailure(ApiResult result);
}
