/*
 * Turns the seek bar position into a screen brightness and saves it to the reader settings. It
 * does this while the bar is dragged and again when it is released.
 */
package com.wellevio.ui.bookshelf;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class BrightnessSeekListener implements OnSeekBarChangeListener {
	final OnlineReadingActivity activity;

	BrightnessSeekListener(final OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The incoming progress argument is replaced by the bar's own current value.
		progress = seekBar.getProgress();
		// Values below 20 are raised to 20, so the screen is never fully dark; a bar value of 10
		// gives 20/255, about 0.078.
		progress = (progress < 20) ? 20 : progress;
		final float b = (float) progress / 255;
		// Any value from 20 to 255 passes; a value above 255 would exceed 1 and is ignored.
		if ((b > 0) && (b <= 1)) {
			activity.setScreenBrightness(b);
			activity.readSettings.setBrightness(progress);
			// Choosing a level by hand turns automatic brightness off.
			activity.readSettings.setBrightnessAuto(false);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Repeats the drag handler so the final position is saved even if no change event arrived.
		int progress = seekBar.getProgress();
		progress = (progress < 20) ? 20 : progress;
		final float b = (float) progress / 255;
		if ((b > 0) && (b <= 1)) {
			activity.setScreenBrightness(b);
			activity.readSettings.setBrightness(progress);
			activity.readSettings.setBrightnessAuto(false);
		}
	}
}
