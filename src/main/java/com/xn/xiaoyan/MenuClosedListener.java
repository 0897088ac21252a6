/*
 * Sets the static MainActivity.menuOpen flag to false once the sliding menu has closed.
 */
package com.xn.xiaoyan;

class MenuClosedListener implements com.slidingmenu.lib.SlidingMenu.OnClosedListener {

	final MainActivity activity;

	MenuClosedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClosed() {
		MainActivity.menuOpen = false;
	}
}
