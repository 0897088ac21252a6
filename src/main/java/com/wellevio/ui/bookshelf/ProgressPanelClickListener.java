/*
 * A click listener for the reading progress panel whose handler changes nothing on the screen or
 * the activity.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

class ProgressPanelClickListener implements View.OnClickListener {
    final OnlineReadingActivity activity;
    
    ProgressPanelClickListener(OnlineReadingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
    	// 空实现：只拦截点击，不做处理
    }


}
