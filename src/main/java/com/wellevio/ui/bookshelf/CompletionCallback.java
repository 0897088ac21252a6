/*
 * Callback interface with a single no-argument notice that some work has completed.
 */
package com.wellevio.ui.bookshelf;

public interface CompletionCallback {
	void onComplete();
}
