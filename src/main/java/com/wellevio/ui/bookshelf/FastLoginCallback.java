/*
 * Receives callbacks from the DownloadManager login started in ChapterFetchTask.execute and
 * continues that chapter's load. onStart posts a notice to the UI thread. onSuccess checks that
 * the result belongs to this task's book and chapter, then either requeues a copy or applies the
 * content. onError and onFinish reset chapter states and may open OneKeyFastActivity with request
 * code 131092.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.os.Message;

import com.wellevio.AppManager;
import com.wellevio.DownloadListener;
import com.b.a.order.ChapterContentResult;
import com.b.a.order.OrderChapter;
import com.b.a.order.ParseResult;

class FastLoginCallback
  implements DownloadListener
{
  final ChapterFetchTask task;

  FastLoginCallback(ChapterFetchTask task)
  {
    this.task = task;
  }

  @Override
  public void onStart()
  {
    this.task.owner.activity2.handler.post(new ShowLoginNoticeRunnable(this));
  }

  @Override
  public void onError(int errorCode, String description)
  {
    // Progress always closes and the chapter is reset. The paired reset, the OneKeyFastActivity
    // launch and the cancel of this task by name happen only when a paired chapter exists.
    this.task.owner.activity2.hideLoading();
    this.task.chapter.state = com.wellevio.model.ChapterLoadState.UNLOAD;
    if (this.task.pairedChapter != null) {
      this.task.pairedChapter.state = com.wellevio.model.ChapterLoadState.UNLOAD;
      this.task.owner.activity2.hideLoading();
      Intent intent = new Intent(this.task.owner.activity2.getApplication(), OneKeyFastActivity.class);
      this.task.owner.activity2.startActivityForResult(intent, 131092);
      AppManager.getTaskManager().getNetworkExecutor().cancelTask(this.task.getName());
    }
  }

  @Override
  public void onSuccess(ParseResult loginResult)
  {
    this.task.owner.activity2.hideLoading();
    // A result for another book or chapter is not used; a copy of this task is queued to fetch
    // again.
    if ((loginResult.getBookId().equals(this.task.bookId)) && (loginResult.getChapterId().equals(this.task.chapterId))) {
      // For an order result, the copy's execute fetches again and takes the order path.
      if ((loginResult instanceof OrderChapter)) {
        AppManager.getTaskManager().getNetworkExecutor().addTask(this.task.copy());
        this.task.owner.activity2.hideLoading();
      }
      else if ((loginResult instanceof ChapterContentResult)) {
        this.task.owner.activity2.hideLoading();
        this.task.owner.activity2.showLoading(this.task.getName(), "加载中");
        // Mapped books go through the static bridge to the private loadChapterOnline. Unlike
        // execute, this path checks no xnContentsList bound.
        if (this.task.owner.activity2.isXnBook)
          ChapterFetchTask.loadChapterOnlineFor(this.task, loginResult);
        else {
          this.task.owner.applyChapterContent(this.task.chapterIndex, this.task.loadMode, loginResult, this.task.copy());
        }
        // Same batch follow-up as in execute: only in LOAD mode with a non-zero batchCount, the
        // index goes in arg1 and the message is delayed 100 ms.
        if ((this.task.owner.activity2.batchCount != 0) && (this.task.loadMode.value == LoadAction.LOAD.value)) {
          this.task.owner.activity2.delayMessage = new Message();
          this.task.owner.activity2.delayMessage.what = 393234;
          this.task.owner.activity2.delayMessage.arg1 = this.task.chapterIndex;
          this.task.owner.activity2.handler.sendMessageDelayed(this.task.owner.activity2.delayMessage, 100L);
        }
      }
    }
    else
      AppManager.getTaskManager().getNetworkExecutor().addTask(this.task.copy());
  }

  /**
   * Resets both chapters and opens OneKeyFastActivity with request code 131092 every time it runs.
   */
  @Override
  public void onFinish()
  {
    this.task.owner.activity2.hideLoading();
    this.task.chapter.state = com.wellevio.model.ChapterLoadState.UNLOAD;
    if (this.task.pairedChapter != null)
      this.task.pairedChapter.state = com.wellevio.model.ChapterLoadState.UNLOAD;
    Intent intent = new Intent(this.task.owner.activity2.getApplication(), OneKeyFastActivity.class);
    this.task.owner.activity2.startActivityForResult(intent, 131092);
  }
}
