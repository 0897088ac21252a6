/*
 * Handles a failed Volley download for a chapter queued by ChapterFetchTask.loadChapterOnline. It
 * resets the chapter and any paired chapter from LOADING to UNLOAD. It hides progress only in
 * user-facing modes (those below CACHE_PREV). It always shows a long toast.
 */
package com.wellevio.ui.bookshelf;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.widget.Toast;

class ChapterErrorListener
  implements Response.ErrorListener
{
  final ChapterFetchTask task;

  ChapterErrorListener(ChapterFetchTask task)
  {
    this.task = task;
  }

  @Override
  public void onErrorResponse(VolleyError error)
  {
    this.task.chapter.state = com.wellevio.model.ChapterLoadState.UNLOAD;
    if (this.task.pairedChapter != null)
      this.task.pairedChapter.state = com.wellevio.model.ChapterLoadState.UNLOAD;
    if (this.task.loadMode.value < LoadAction.CACHE_PREV.value)
      this.task.owner.activity2.hideLoading();
    this.task.owner.activity2.showToast("无法下载章节， 网速不给力啊亲!", Toast.LENGTH_LONG);
  }
}
