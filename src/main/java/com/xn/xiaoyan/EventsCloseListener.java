/*
 * Closes the events screen. It first asks the activity to go back to main, then finishes it with
 * the push-right animations.
 */
package com.xn.xiaoyan;

import android.view.View;

class EventsCloseListener implements android.view.View.OnClickListener {
	final EventsActivity activity;
	EventsCloseListener(EventsActivity mActivity){
		super();
		activity = mActivity;
	}
	@Override
	public void onClick(View v) {
		activity.backToMain();
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

}
