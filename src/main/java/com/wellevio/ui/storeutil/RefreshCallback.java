package com.wellevio.ui.storeutil;

/** Told by a RefreshableView when its content is pulled down and let go to be refreshed. */
public interface RefreshCallback {
	/**
	 * The header shows the refreshing text until refresh() is called.
	 */
	void onRefresh();
}
