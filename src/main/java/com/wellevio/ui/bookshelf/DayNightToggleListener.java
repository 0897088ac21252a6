package com.wellevio.ui.bookshelf;

import android.view.View;
import android.view.View.OnClickListener;

import com.wellevio.DrawableRes;
import com.wellevio.interval.ReaderSettings;

/**
 * Toggles night mode on and off, remembering the mode that was active before it.
 */
class DayNightToggleListener implements OnClickListener {
	final OnlineReadingActivity activity;

	DayNightToggleListener(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final int bgMode = activity.readSettings.getBgMode();
		if (bgMode != ReaderSettings.NIGHT) {
			activity.readBackground
					.setBackgroundResource(DrawableRes.boe_read_day);
			activity.readSettings.setBgMode(ReaderSettings.NIGHT);
			activity.readSettings.setLastBgMode(bgMode);
			activity.updateReader();
		} else {
			activity.readBackground
					.setBackgroundResource(DrawableRes.boe_read_night);
			final int b = activity.readSettings.getLastBgMode();
			// A stored last mode of -1 leaves the current mode unchanged when leaving night mode.
			if (b != -1) {
				activity.readSettings.setBgMode(b);
			}
			activity.updateReader();
		}
	}
}
