/*
 * Sets the static MainActivity.menuOpen flag to true once the sliding menu has opened.
 */
package com.xn.xiaoyan;

class MenuOpenedListener implements com.slidingmenu.lib.SlidingMenu.OnOpenedListener {

	final MainActivity activity;

	MenuOpenedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOpened() {
		MainActivity.menuOpen = true;
	}
}
