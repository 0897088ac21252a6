/*
 * Dialog callback used after an error page or a failed order. The positive button queues the
 * activity's stored reloadTask. On first use it builds and stores one from this task's chapter,
 * index and mode, so later reloads reuse that same task object. The negative button does nothing.
 */
package com.wellevio.ui.bookshelf;

import com.wellevio.AppManager;
import com.wellevio.view.DialogCallback;

class ReloadChapterCallback
  implements DialogCallback
{
  final ChapterFetchTask owner;

  ReloadChapterCallback(ChapterFetchTask owner)
  {
    this.owner = owner;
  }

  @Override
  public void onPositive()
  {
    if (this.owner.owner.activity2.reloadTask != null) {
      AppManager.getTaskManager().getNetworkExecutor().addTask(this.owner.owner.activity2.reloadTask);
    } else {
      this.owner.owner.activity2.reloadTask = new ChapterFetchTask(this.owner.owner, "load " + this.owner.owner.activity2.book.name + "--" + this.owner.chapter.chapterId, this.owner.owner.activity2.book.bookId, this.owner.chapter, this.owner.pairedChapter, this.owner.chapterIndex, this.owner.loadMode);

      AppManager.getTaskManager().getNetworkExecutor().addTask(this.owner.owner.activity2.reloadTask);
    }
  }

  @Override
  public void onNegative()
  {
  }
}
