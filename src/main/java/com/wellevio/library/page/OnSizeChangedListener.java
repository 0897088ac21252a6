package com.wellevio.library.page;

/** Told when the page view gets its size. */
public interface OnSizeChangedListener {
	/**
	 * Width and height are the new size, oldWidth and oldHeight the previous one, which is 0 the
	 * first time.
	 */
	void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
}
