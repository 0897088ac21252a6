/*
 * On click, saves the reading state before navigating back, so the position is stored before the
 * screen leaves.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.util.Logger;

class BackKeyClickListener implements View.OnClickListener {
    final OnlineReadingActivity activity;
    
    BackKeyClickListener(OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
	    Logger.debug("返回键", "返回键");
		activity.saveReadState();
		
		activity.goBack();
	}
}
