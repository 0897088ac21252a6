/*
 * Starts a 10-chapter download from the clicked position, with the same fields as the 20 and 100
 * variants. Unlike them, it refreshes the download display before calling startDownload rather
 * than after.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.util.Logger;

class Download10Click implements View.OnClickListener {
    Download10Click(OnlineReadingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    final OnlineReadingActivity activity;
    final int position;

    @Override
    public void onClick(View v) {
        // Example with freeCount 5: position 2 gives end 15, count 13 and label "15"; position 8
        // gives end 19, count 11 and label "10".
        if (position < activity.book.freeCount) {
            activity.downloadEnd = activity.book.freeCount + 10;
            activity.downloadEndText = String.valueOf(activity.downloadEnd);
        } else {
            activity.downloadEnd = position + 11;
            activity.downloadEndText = "10";
        }
        activity.downloadCount = activity.downloadEnd - position;
        Logger.info("点击下载后10章免费章节" + activity.book.freeCount, "将从" + position + "下载到" + activity.downloadEnd);
        activity.handler.sendMessage(activity.handler.obtainMessage(262169));
        activity.refreshDownload();
        activity.startDownload(position);
    }
}
