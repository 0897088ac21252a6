/*
 * Toggles the activity's popup: a click closes it if it exists and is showing, and otherwise asks
 * the activity to show it.
 */
package com.xn.xiaoyan;

import android.view.View;
import android.view.View.OnClickListener;

class MenuToggleListener implements OnClickListener {
	final MainActivity activity;

	MenuToggleListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		} else {
			activity.showPopupWindow();
		}
	}
}
