/*
 * Highlights the download button and starts downloading chapters from the book's last-read
 * chapter, choosing between two chapter lists.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.DrawableRes;

class DownloadClickListener implements View.OnClickListener {
    final OnlineReadingActivity activity;
    
    DownloadClickListener(OnlineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.downloadButton.setBackgroundResource(DrawableRes.boe_read_sett_download_yes);
		// A non-null, non-empty mapped book id selects the online list; a null or empty id falls
		// back to the activity's chapter list.
		if (activity.mappedBookId != null && !activity.mappedBookId.equals("")) {
			activity.downloadChapters(activity.xnContentsList, activity.book.lastChapterPos);
			} 
			 else {
				 activity.downloadChapters(activity.chapterList, activity.book.lastChapterPos);
			}
    }
}
