/*
 * Applies the reading background picked from a grid. It moves the selected icon from the old grid
 * entry to the tapped one, refreshes the grid, saves the position as the background mode and
 * redraws the reader.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.SimpleAdapter;

import com.wellevio.DrawableRes;
import com.wellevio.interval.ReaderSettings;

import java.util.HashMap;
import java.util.List;

class ReadBgItemClickListener implements OnItemClickListener {
	final OnlineReadingActivity activity;
	final int[] normalIcons;
	final List items;
	final int[] selectedIcons;
	final SimpleAdapter adapter;

	ReadBgItemClickListener(final OnlineReadingActivity activity,
			int[] normalIcons, List items, int[] selectedIcons,
			SimpleAdapter adapter) {
		this.activity = activity;
		this.normalIcons = normalIcons;
		this.items = items;
		this.selectedIcons = selectedIcons;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int oldMode = activity.readSettings.getBgMode();
		// In night mode, the entry to deselect is the mode saved before night mode began.
		oldMode = oldMode == ReaderSettings.NIGHT ? activity.readSettings.getLastBgMode() : oldMode;
		// A tap on the entry already in use does nothing, unless the resolved old mode is itself
		// NIGHT.
		if ((oldMode != position) || (oldMode == ReaderSettings.NIGHT)) {
			// The bounds check skips clearing when the old mode is not a grid entry, such as a
			// saved last mode of -1.
			if ((oldMode >= 0) && (oldMode < normalIcons.length)) {
				((HashMap) items.get(oldMode)).put("readBg_ic", normalIcons[oldMode]);
			}
			((HashMap) items.get(position))
					.put("readBg_ic", selectedIcons[position]);

			activity.readBackground
					.setBackgroundResource(DrawableRes.boe_read_night);
			// The adapter must be told the item maps changed, or the grid keeps showing the old
			// icons.
			adapter.notifyDataSetChanged();
			// Saving the tapped position replaces any night mode that was in effect.
			activity.readSettings.setBgMode(position);
			activity.updateReader();
		}
	}
}
