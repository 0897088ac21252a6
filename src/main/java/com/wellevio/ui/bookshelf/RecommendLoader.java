package com.wellevio.ui.bookshelf;

import android.widget.TextView;

import com.wellevio.AppManager;

/**
 * Background task that fetches recommended books and hands them to the UI thread for display.
 */
class RecommendLoader implements Runnable {
    RecommendLoader(OnlineReadingActivity activity, TextView title1, TextView author1, TextView title2, TextView author2, TextView title3, TextView author3, TextView status1, TextView status2, TextView status3) {
        this.activity = activity;
        this.title1 = title1;
        this.author1 = author1;
        this.title2 = title2;
        this.author2 = author2;
        this.title3 = title3;
        this.author3 = author3;
        this.status1 = status1;
        this.status2 = status2;
        this.status3 = status3;
    }

    final OnlineReadingActivity activity;
    final TextView title1, author1, title2, author2, title3, author3, status1, status2, status3;

    @Override
    public void run() {
        // The list on show stays whole until the new one replaces it: an update still pending on
        // the main thread reads it.
        activity.recommendLinks = AppManager.getRecommendLinks();
        // Posting is skipped once the activity is destroyed, so views are never updated after
        // teardown.
        if (!activity.isDestroyed) {//如果阅读页没有被销毁，就刷新推荐
            activity.handler.post(new RecommendUpdater(this));
        }
    }
}
