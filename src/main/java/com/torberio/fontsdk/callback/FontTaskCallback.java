/*
 * Receives per-key task events: start, completion path, error code and text, progress, cancel,
 * pause.
 */
package com.torberio.fontsdk.callback;

public interface FontTaskCallback {
	void onStart(String key);
	void onComplete(String key, String path);
	void onError(String key, int errorCode, String errorInfo);
	void onProgress(String key, long completed, long total);
	void onCancel(String key);
	void onPause(String key);
}
