package com.wellevio.ui.bookshelf;

import com.wellevio.task.BaseTask;

class ChapterDownloadTask extends BaseTask {
    private boolean downloadAll;
    private int bookId;
    final OnlineContentsActivity owner;

    public ChapterDownloadTask(OnlineContentsActivity activity, String name, int bookId, boolean downloadAll) {
        super(name);
        owner = activity;
        this.bookId = bookId;
        this.downloadAll = downloadAll;
    }

    @Override
    protected void execute() {
        // mappedBookId is read when the task runs, not when it was created. downloadAll comes from the
        // constructor.
        owner.loader.loadChapterList(owner, downloadAll, owner.mappedBookId);
    }
}
