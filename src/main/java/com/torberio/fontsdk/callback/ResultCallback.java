/*
 * Receives a result object on success, or an error string.
 */
package com.torberio.fontsdk.callback;

public interface ResultCallback {
	void onSuccess(Object result);
	void onFailure(String error);
}
