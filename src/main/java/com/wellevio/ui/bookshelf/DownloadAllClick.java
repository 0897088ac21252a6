/*
 * Starts downloading every chapter from the clicked position to the end of the given chapter list,
 * after recording the count, end and label on the activity.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import java.util.ArrayList;

class DownloadAllClick implements View.OnClickListener {
    DownloadAllClick(OnlineReadingActivity activity, ArrayList chapters, int position) {
        this.activity = activity;
        this.chapters = chapters;
        this.position = position;
    }

    final OnlineReadingActivity activity;
    final ArrayList chapters;
    final int position;

    @Override
    public void onClick(View v) {
        // Example: 200 chapters, position 50 and chapterOffset 2 give count 150, end 200 and label
        // "198".
        activity.downloadCount = chapters.size() - position;
        activity.handler.sendMessage(activity.handler.obtainMessage(262169));
        activity.downloadEnd = chapters.size();
        activity.downloadEndText = String.valueOf(activity.downloadEnd - activity.chapterOffset);
        activity.startDownload(position);
        activity.refreshDownload();
    }
}
