/*
 * Starts a 100-chapter download from the clicked position. It records the end, label and count on
 * the activity, sends handler message 262169, starts the download and then refreshes its display.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.util.Logger;

class Download100Click implements View.OnClickListener {
    Download100Click(OnlineReadingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    final OnlineReadingActivity activity;
    final int position;

    @Override
    public void onClick(View v) {
        // Inside the free range the end counts from freeCount. With freeCount 30, position 10
        // gives end 130, count 120 and label "130"; position 50 gives end 151, count 101 and label
        // "100".
        if (position < activity.book.freeCount) {
            activity.downloadEnd = activity.book.freeCount + 100;
            activity.downloadEndText = String.valueOf(activity.downloadEnd);
            Logger.info("down20", "<free---" + activity.downloadEndText);
        } else {
            activity.downloadEnd = position + 101;
            activity.downloadEndText = "100";
        }
        activity.downloadCount = activity.downloadEnd - position;
        activity.handler.sendMessage(activity.handler.obtainMessage(262169));
        activity.startDownload(position);
        activity.refreshDownload();
    }
}
