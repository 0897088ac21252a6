/*
 * Handles a tap on one swatch in a row of color choices. It resets the old swatch icon, marks the
 * tapped one, saves the choice and repaginates.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

class ColorSelectListener implements OnClickListener {
	final OnlineReadingActivity activity;
	final ImageView[] views;
	final int[] normalIcons;
	final int index;
	final int[] selectedIcons;

	ColorSelectListener(final OnlineReadingActivity activity, ImageView[] views,
			int[] normalIcons, int index, int[] selectedIcons) {
		this.activity = activity;
		this.views = views;
		this.normalIcons = normalIcons;
		this.index = index;
		this.selectedIcons = selectedIcons;
	}

	@Override
	public void onClick(View v) {
		final int c = activity.readSettings.getSelectedColor();
		// c is the previously saved index and must be valid for both views and normalIcons.
		views[c].setImageResource(normalIcons[c]);
		views[index].setImageResource(selectedIcons[index]);
		activity.readSettings.setSelectedColor(index);
		// Pages are rebuilt before updateReader so the redraw uses the new color.
		activity.pageManager.reloadPages();
		activity.updateReader();
	}
}
