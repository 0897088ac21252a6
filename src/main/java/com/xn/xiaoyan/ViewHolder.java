/*
 * Caches one HelpListAdapter row's views in the row's tag; only group rows set iconView and
 * dividerView.
 */
package com.xn.xiaoyan;

import android.widget.ImageView;
import android.widget.TextView;

import com.wellevio.view.DashedLine;

class ViewHolder {
	final HelpListAdapter adapter;

	ViewHolder(HelpListAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleView;
	ImageView iconView;
	DashedLine dividerView;
}
