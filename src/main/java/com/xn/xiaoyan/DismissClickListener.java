/*
 * Closes MainActivity's popup window whenever the bound view is clicked; the activity creates the
 * popup.
 */
package com.xn.xiaoyan;

import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener {

	final MainActivity activity;

	DismissClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}

}
