/*
 * Starts a 20-chapter download from the clicked position. The end, label and count are written to
 * the activity before handler message 262169, startDownload and refreshDownload run, and the
 * branch taken is logged.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.util.Logger;

class Download20Click implements View.OnClickListener {
    Download20Click(OnlineReadingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    final OnlineReadingActivity activity;
    final int position;

    @Override
    public void onClick(View v) {
        // Example with freeCount 12: position 3 gives end 32, count 29 and label "32"; position 40
        // gives end 61, count 21 and label "20".
        if (position < activity.book.freeCount) {
            activity.downloadEnd = activity.book.freeCount + 20;
            activity.downloadEndText = String.valueOf(activity.downloadEnd);
            Logger.info("down20", "<free---" + activity.downloadEndText);
        } else {
            activity.downloadEnd = position + 21;
            activity.downloadEndText = "20";
            Logger.info("down20", ">free---" + activity.downloadEndText);
        }
        activity.downloadCount = activity.downloadEnd - position;
        activity.handler.sendMessage(activity.handler.obtainMessage(262169));
        activity.startDownload(position);
        activity.refreshDownload();
    }
}
