/*
 * Opens or closes the activity's sliding menu on each click by calling its toggle method.
 */
package com.xn.xiaoyan;

import android.view.View;
import android.view.View.OnClickListener;

class SideMenuToggleListener implements OnClickListener {
	final MainActivity activity;

	SideMenuToggleListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.slidingMenu.toggle();
	}
}
