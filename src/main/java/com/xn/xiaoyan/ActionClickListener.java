package com.xn.xiaoyan;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click handler that only forwards to the activity's sliding menu.
 */
class ActionClickListener implements OnClickListener {
	final MainActivity activity;

	ActionClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.slidingMenu.toggle();
	}
}
