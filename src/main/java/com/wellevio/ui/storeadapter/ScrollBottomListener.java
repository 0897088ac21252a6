package com.wellevio.ui.storeadapter;

/**
 * Called when a listerScrollView has been scrolled to its bottom.
 */
public interface ScrollBottomListener {
    public void onScrollBottom();

}
