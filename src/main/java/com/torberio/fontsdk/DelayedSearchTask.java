/*
 * Timer task that, after its delay, posts the text captured at scheduling to the loader's handler
 * as a what-1 message, moving the check off the timer thread.
 */
package com.torberio.fontsdk;

import android.os.Message;

import java.util.TimerTask;

class DelayedSearchTask extends TimerTask {
	final FontLoader owner;
	private final String fontText;

	DelayedSearchTask(FontLoader owner, String fontText) {
		this.owner = owner;
		this.fontText = fontText;
	}

	@Override
	public void run() {
		Message message = this.owner.handler.obtainMessage();
		message.what = 1;
		message.obj = fontText;
		owner.handler.sendMessage(message);
	}
}
