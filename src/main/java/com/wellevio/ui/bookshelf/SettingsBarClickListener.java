/*
 * Highlights the settings button and swaps panels: the settings layout appears and the menu layout
 * is hidden, so only one of the two shows after a click.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.DrawableRes;

class SettingsBarClickListener implements View.OnClickListener {
    final OnlineReadingActivity activity;
    
    SettingsBarClickListener(OnlineReadingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
        activity.settingButton.setBackgroundResource(DrawableRes.boe_read_setting_bar_yes);
        activity.settingLayout.setVisibility(View.VISIBLE);
        activity.menuLayout.setVisibility(View.GONE);
    }
}
