/*
 * Turns the loader's message codes into listener calls on the handler's thread: 0 passes data to
 * onSuccess, 1 passes error to onFailure, and other codes are ignored.
 */
package com.torberio.fontsdk.cache;

import android.os.Handler;
import android.os.Message;

/**
 * 消息分发，用于在进行数据加载后的失败和成功消息分发
 */
 class MessageHandler extends Handler {

	final CachedLoader loader;

	MessageHandler(CachedLoader loader) {
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		if (this.loader.listener != null) {
			switch (msg.what) {
			case 0:
				this.loader.listener.onSuccess(this.loader.data);
				break;
			case 1:
				this.loader.listener.onFailure(this.loader.error);
				break;
			}
		}
	}
}
