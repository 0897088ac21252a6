/*
 * On click, highlights the catalog button and asks the activity's page loader to open the chapter
 * catalog; no state is changed here beyond the button background.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.DrawableRes;
import com.wellevio.util.Logger;

class CatalogClickListener implements View.OnClickListener {
    final OnlineReadingActivity activity;
    
    CatalogClickListener(OnlineReadingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
        Logger.debug("点击了目录", "");
        activity.catalogButton.setBackgroundResource(DrawableRes.boe_read_dictory_bar_yes);
        activity.pageLoader.openCatalog();

    }
}
