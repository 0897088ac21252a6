/*
 * Receives a FontInfo once it has been loaded.
 */
package com.torberio.fontsdk.callback;

import com.torberio.fontsdk.model.FontInfo;

public interface FontInfoCallback {
	void onInfoLoaded(FontInfo info);
}
