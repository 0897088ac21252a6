/*
 * Toggles the first error-report option between 0 and 1 in posterrorFlags and swaps the check
 * image to match. SubmitFeedbackListener includes each option whose flag is 1.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.wellevio.DrawableRes;

class PosterErrorFirstToggleListener implements OnClickListener {
	final OnlineReadingActivity activity;
	final ImageView view;

	PosterErrorFirstToggleListener(final OnlineReadingActivity activity,
			ImageView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Any value other than 0 counts as set and is cleared to 0 on the next tap.
		if (activity.posterrorFlags[0] == 0) {
			activity.posterrorFlags[0] = 1;
			view.setBackgroundResource(DrawableRes.boy_posterror_yes);
		} else {
			activity.posterrorFlags[0] = 0;
			view.setBackgroundResource(DrawableRes.boy_posterror_no);
		}
	}
}
