package com.wellevio.ui.bookshelf;

/**
 * Base for the reading flow's data loading: start, dispatch chapter loads, stop, report the
 * chapter title and open the catalogue.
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
     * @param position 章节位置
     * @param action 触发状态
     */
    public abstract void dispatch(int position, LoadAction action);

    /**
     * 停止加载
     */
    public abstract void stopLoading();

    /**
     * Returns the index of the chapter this controller is handling.
     */
    public abstract int getChapterIndex();

    public abstract String getChapterTitle();

    public abstract void openCatalog();
}
