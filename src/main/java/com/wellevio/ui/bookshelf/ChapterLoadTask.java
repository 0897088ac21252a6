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
        // Loads activity.currentChapterIndex, not the chapterIndex given to this task; chapterId
        // comes from the task.
        activity.chapterLoader.loadChapterList(activity, activity.isXnBook, chapterId);
    }
}
