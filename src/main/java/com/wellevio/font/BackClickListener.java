package com.wellevio.font;

import android.view.View;

import com.wellevio.AnimRes;
import com.torberio.fontsdk.FontSdk;

/**
 * Same exit steps as onBackPressed: cancel the font downloads, then finish with a left slide.
 */
class BackClickListener implements View.OnClickListener {
	final ListActivity activity;

	BackClickListener(ListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		FontSdk.getInstance().cancelTasks();
		this.activity.finish();
		this.activity.overridePendingTransition(AnimRes.boyi_move_left_in,
				AnimRes.boyi_move_left_out);
	}
}
