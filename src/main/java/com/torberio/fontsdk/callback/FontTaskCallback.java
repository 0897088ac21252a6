package com.torberio.fontsdk.callback;

/**
 * Font task lifecycle events, each tagged with the font key.
 */
public interface FontTaskCallback {
	void onStart(String key);
	void onComplete(String key, String message);
	void onError(String key, int errorCode, String errorInfo);
	void onProgress(String key, long total, long finished);
	void onCancel(String key);
	void onPause(String key);
}
