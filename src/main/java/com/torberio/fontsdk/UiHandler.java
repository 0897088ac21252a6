/*
 * Hands what-1 messages from DelayedSearchTask to FontLoader.onTextChanged on this handler's
 * looper; other messages are ignored.
 */
package com.torberio.fontsdk;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler {
	final FontLoader owner;

	UiHandler(FontLoader owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 1)
			this.owner.onTextChanged((String) message.obj);
	}
}
