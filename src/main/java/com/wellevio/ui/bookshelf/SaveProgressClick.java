/*
 * Saves the reading position and reopens reading. The current page's chapter index and the current
 * time go into the book and to AppManager.saveProgress, then AppManager.startReading runs and this
 * activity finishes.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.AppManager;
import com.wellevio.library.page.PagePosition;

class SaveProgressClick implements View.OnClickListener {
    SaveProgressClick(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    final OnlineReadingActivity activity;

    @Override
    public void onClick(View v) {
        AppManager.setSaving(false);
        // The chapter index comes from the page at PagePosition.current.
        int currentIndex = activity.pageManager.getPage(PagePosition.current).getChapterIndex();
        long timestamp = System.currentTimeMillis();
        activity.book.lastChapterPos = currentIndex;
        activity.book.lastReadTime = timestamp;
        activity.book.lastReadTime = System.currentTimeMillis();
        AppManager.getInstance().saveProgress(activity.bookId, activity.book.bookId, activity.book.lastChapterPos, activity.book.chapterUrl, activity.book.lastReadTime);
        AppManager.startReading(activity, false);
        activity.finish();
    }
}
