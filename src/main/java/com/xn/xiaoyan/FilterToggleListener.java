/*
 * Toggles the bookshelf filter from the popup menu, keeps the state the fragment reports back, and
 * closes the popup.
 */
package com.xn.xiaoyan;

import android.view.View;
import android.view.View.OnClickListener;

class FilterToggleListener implements OnClickListener {
	final MainActivity activity;

	FilterToggleListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The first click turns filtering on in the fragment and asks for it on; later clicks
		// invert the stored flag before applying it.
		if (!activity.bookshelfFragment.isFilterEnabled()) {
			activity.filterOn = true;
			activity.bookshelfFragment.setFilterEnabled(true);
		} else {
			activity.filterOn = activity.filterOn == true ? false : true;
		}
		activity.filterOn = activity.bookshelfFragment.applyFilter(activity.filterOn);
		activity.popupWindow.dismiss();
	}
}
