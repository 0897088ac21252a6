package com.wellevio.ui.bookshelf;

import com.wellevio.task.BaseTask;

/**
 * 通过章节加载器加载指定章节的任务
 */
class CatalogLoadTask extends BaseTask {
    /**
     * Task that loads the book's catalogue through the activity's chapter loader.
     */
    final OnlineReadingActivity activity;
    private int chapterIndex;
    private String mappedBookId;

    /**
     * name is the task's name for cancelling; mappedBookId chooses the catalogue to load.
     */
    public CatalogLoadTask(OnlineReadingActivity activity, String name, int chapterIndex, String mappedBookId) {
        super(name);
        // The loader and isXnBook are read from the activity when the task runs, not when it is
        // made.
        this.activity = activity;
        this.chapterIndex = chapterIndex;
        this.mappedBookId = mappedBookId;
    }

    @Override
    protected void execute() {
        // Loads the whole catalogue by the book's mapped id; the reader's handler then
        // opens book.lastChapterPos, the chapterIndex that every caller gives this task.
        activity.chapterLoader.loadChapterList(activity, activity.isXnBook, mappedBookId);
    }
}
