package com.app.net.core;

/**
 * Delivery of the SDK's asynchronous results; reset drops the results not yet handed to their
 * callbacks.
 */
public class MessageDispatcher {

	public static void reset() {
		// A null token removes every pending message, ContentLoader results included.
		HttpUtil.handler.removeCallbacksAndMessages(null);
	}
}
