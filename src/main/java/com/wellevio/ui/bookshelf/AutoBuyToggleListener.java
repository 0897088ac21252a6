/*
 * Flips the reader's auto-buy setting on each click and swaps the toggle icon to match.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.DrawableRes;

class AutoBuyToggleListener implements View.OnClickListener {
    final OnlineReadingActivity activity;
    
    AutoBuyToggleListener(OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
		// The icon follows the new value, so when auto-buy was on the plain icon replaces the
		// "yes" icon before the setting turns off.
		if(activity.readSettings.isAutoBuy()){
			activity.autoBuyImage.setImageResource(DrawableRes.boe_read_auto_buy);//设置图片
			activity.readSettings.setAutoBuy(false);
		}else{
			activity.autoBuyImage.setImageResource(DrawableRes.boe_read_auto_buy_yes);//设置图片
			activity.readSettings.setAutoBuy(true);
		}
		
	}

}
