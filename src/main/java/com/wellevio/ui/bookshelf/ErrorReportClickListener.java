/*
 * Highlights the error-report button and opens an error form for the last-read chapter, or shows a
 * short toast when neither chapter list reaches that position.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;
import android.widget.Toast;

import com.wellevio.DrawableRes;

class ErrorReportClickListener implements View.OnClickListener {
    final OnlineReadingActivity activity;
    
    ErrorReportClickListener(OnlineReadingActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
        activity.errorButton.setBackgroundResource(DrawableRes.boe_read_post_error_yes);
		// Non-Xn books take the chapter id from the local list. Xn books, or a local list that is
		// too short, fall to the online list. For example, lastChapterPos 5 needs a list of at
		// least 6 entries.
		if (!activity.isXnBook&&activity.chapterList.size() > activity.book.lastChapterPos) {
			
			activity.showErrorForm(activity.chapterList.get(activity.book.lastChapterPos).chapterId , activity.book.name);
			}
		else if(activity.xnContentsList.size()>activity.book.lastChapterPos){
			activity.showErrorForm(activity.xnContentsList.get(activity.book.lastChapterPos).chapterId , activity.book.name);

			}else{
            	
            	activity.showToast("请检查网络状态。", Toast.LENGTH_SHORT);
            	
            }
}
 
}
