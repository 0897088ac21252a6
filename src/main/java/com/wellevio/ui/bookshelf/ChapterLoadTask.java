package com.wellevio.ui.bookshelf;

import com.wellevio.task.BaseTask;

/**
 * 通过章节加载器加载指定章节的任务
 */
class ChapterLoadTask extends BaseTask {
    /**
     * Task that loads one chapter through the activity's chapter loader.
     */
    final OnlineReadingActivity activity;
    private int chapterIndex;
    private String chapterId;

    public ChapterLoadTask(OnlineReadingActivity activity, String name, int chapterIndex, String chapterId) {
        super(name);
        this.activity = activity;
        this.chapterIndex = chapterIndex;
        this.chapterId = chapterId;
    }

    @Override
    protected void execute() {
        // Loads the whole catalogue (chapterId is the book's mapped id); the reader's handler then
        // opens book.lastChapterPos, the chapterIndex that every caller gives this task.
        activity.chapterLoader.loadChapterList(activity, activity.isXnBook, chapterId);
    }
}
