/*
 * Retry callback for a chapter fetch that returned no result. The positive choice shows the
 * loading indicator under the task's name and queues the same ChapterFetchTask again on the
 * network executor; the negative choice does nothing.
 */
package com.wellevio.ui.bookshelf;

import com.wellevio.AppManager;
import com.wellevio.view.DialogCallback;

class ChapterRetryListener implements DialogCallback {
    final ReadingChapterController owner;
    final ChapterFetchTask task;

    ChapterRetryListener(ReadingChapterController owner, ChapterFetchTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onPositive() {
        owner.activity2.showLoading(task.getName(), "加载中");
        AppManager.getTaskManager().getNetworkExecutor().addTask(task);
    }

    @Override
    public void onNegative() {
    }
}
