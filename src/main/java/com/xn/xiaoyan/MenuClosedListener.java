package com.xn.xiaoyan;

class MenuClosedListener implements com.slidingmenu.lib.o {

	final MainActivity activity;

	MenuClosedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		// menuOpen is static, so this flag is shared by every MainActivity.
		MainActivity.menuOpen = false;
	}
}
