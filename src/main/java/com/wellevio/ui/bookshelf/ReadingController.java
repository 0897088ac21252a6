package com.wellevio.ui.bookshelf;

/**
 * Base for the reading flow's data loading: start, dispatch status updates, stop, report the
 * chapter and release resources.
 */
abstract class ReadingController {
    ReadingController(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    final OnlineReadingActivity activity;

    /**
     * 开始加载数据
     */
    public abstract void startLoading();

    /**
     * 派发数据
     *
     * @param status 数据状态
     * @param action 触发状态
     */
    public abstract void dispatch(int status, LoadAction action);

    /**
     * 停止加载
     */
    public abstract void stopLoading();

    /**
     * Returns the index of the chapter this controller is handling.
     */
    public abstract int getChapterIndex();

    public abstract String getChapterUrl();

    public abstract void release();
}
