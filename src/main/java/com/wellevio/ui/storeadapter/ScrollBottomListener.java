package com.wellevio.ui.storeadapter;

/**
 * Called when a ListenerScrollView has been scrolled to its bottom.
 */
public interface ScrollBottomListener {
    public void onScrollBottom();

}
