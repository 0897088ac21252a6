package com.xn.xiaoyan;

class MenuOpenedListener implements com.slidingmenu.lib.q {

	final MainActivity activity;

	MenuOpenedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		// Sets the shared static flag that MenuClosedListener clears.
		MainActivity.menuOpen = true;
	}
}
