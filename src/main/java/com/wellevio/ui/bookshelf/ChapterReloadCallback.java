/*
 * Dialog callback shown after a fetch returns nothing twice in a user-facing mode. The positive
 * button queues a fresh copy of the task and reopens progress. The negative button closes progress
 * and resets the chapter and any paired chapter to UNLOAD.
 */
package com.wellevio.ui.bookshelf;

import com.wellevio.AppManager;
import com.wellevio.view.DialogCallback;

class ChapterReloadCallback
  implements DialogCallback
{
  final ChapterFetchTask task;

  ChapterReloadCallback(ChapterFetchTask task)
  {
    this.task = task;
  }

  @Override
  public void onPositive()
  {
    AppManager.getTaskManager().getNetworkExecutor().addTask(this.task.copy());
    this.task.owner.activity2.showLoading(this.task.getName(), "加载中");
  }

  @Override
  public void onNegative()
  {
    this.task.owner.activity2.hideLoading();
    this.task.chapter.state = com.wellevio.model.ChapterLoadState.UNLOAD;
    if (this.task.pairedChapter != null)
      this.task.pairedChapter.state = com.wellevio.model.ChapterLoadState.UNLOAD;
  }
}
