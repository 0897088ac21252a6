/*
 * Runs on the UI handler after a successful catalog load: it shows the cached chapters, sets the
 * 共N章 count and refreshes the list.
 */
package com.wellevio.ui.bookshelf;

class ChapterUpdateRunnable implements Runnable
{
    final ChapterLoadRunnable task;
    
    ChapterUpdateRunnable(ChapterLoadRunnable loadRunnable)
    {
        task = loadRunnable;
    }

    @Override
    public void run()
    {
        task.owner.showChapters(task.owner.cachedChapters);
        task.owner.chapterCountText.setText("共" + task.owner.cachedChapters.size() + "章");
        task.owner.refreshList();
    }
    
}
