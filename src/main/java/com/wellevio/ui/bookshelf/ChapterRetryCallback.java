/*
 * Dialog callback for a fetch that threw. The positive button queues a copy with retries off and
 * shows progress. The negative button only hides progress and leaves chapter states unchanged.
 */
package com.wellevio.ui.bookshelf;

import com.wellevio.AppManager;
import com.wellevio.view.DialogCallback;

class ChapterRetryCallback
  implements DialogCallback
{
  final ChapterFetchTask task;

  ChapterRetryCallback(ChapterFetchTask task)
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
  }
}
