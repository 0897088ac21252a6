package com.xn.xiaoyan.view;

import android.view.View;

/**
 * Told which item of a CircleLayout was clicked: its position among the layout's children, and
 * its text.
 */
public interface OnItemClickListener {
	/**
	 * The item's text arrives as name, so implementations need not read it back from view.
	 */
	void onItemClick(View view, int position, long id, String name);
}
