package com.wellevio.ui.bookshelf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.SimpleAdapter;

import com.wellevio.DrawableRes;

import java.util.HashMap;
import java.util.List;

class ReadBgItemClickListener implements OnItemClickListener {
	final OnlineReadingActivity activity;
	final int[] selectedIcons;
	final List items;
	final int[] unselectedIcons;
	final SimpleAdapter adapter;

	ReadBgItemClickListener(final OnlineReadingActivity activity,
			int[] selectedIcons, List items, int[] unselectedIcons,
			SimpleAdapter adapter) {
		this.activity = activity;
		this.selectedIcons = selectedIcons;
		this.items = items;
		this.unselectedIcons = unselectedIcons;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int b = activity.readSettings.getBgMode();
		// While mode 4 is active the previously chosen mode decides which icon to reset.
		b = b == 4 ? activity.readSettings.getLastBgMode() : b;
		if ((b != position) || (b == 4)) {
			// The range check skips resetting an icon when the old mode has no entry, such as -1.
			if ((b >= 0) && (b < selectedIcons.length)) {
				((HashMap) items.get(b)).put("readBg_ic", selectedIcons[b]);
			}
			((HashMap) items.get(position))
					.put("readBg_ic", unselectedIcons[position]);

			activity.readBackground
					.setBackgroundResource(DrawableRes.boe_read_night);
			adapter.notifyDataSetChanged();
			// The tapped position becomes the new mode, so positions and mode numbers share one
			// range.
			activity.readSettings.setBgMode(position);
			activity.updateReader();
		}
	}
}
