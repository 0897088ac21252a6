/*
 * Handles the mapped-server reply requested by loadChapterOnline. The JSON's data.content is
 * decrypted with AesCipher. Non-empty text is written to the cache file and handed to
 * OnlineReadTask for display, both on the local executor. The chapter is marked LOADED in memory
 * and in the online catalog, and that marking is undone when the decrypted text is empty.
 */
package com.wellevio.ui.bookshelf;

import android.text.TextUtils;

import com.wellevio.AppManager;
import com.android.volley.Response;
import com.wellevio.task.ChapterCacheWriteTask;
import com.wellevio.util.AesCipher;
import com.wellevio.util.Logger;
import com.b.a.order.ParseResult;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

class ChapterResponseListener
  implements Response.Listener
{
  final ChapterFetchTask task;
  final ParseResult chapterContent;

  ChapterResponseListener(ChapterFetchTask task, ParseResult chapterContent)
  {
    this.task = task;
    this.chapterContent = chapterContent;
  }

  /**
   * The parameter arrives as the raw response body. After parsing it holds data.content, or an
   * empty string when the JSON lacks that path.
   */
  public void parseChapterContent(String rawChapterContent)
  {
    try
    {
      rawChapterContent = new JSONObject(rawChapterContent).getJSONObject("data").getString("content");

    } catch (JSONException e) {
      // A reply without data.content carries no chapter: as an empty one, nothing is cached.
      rawChapterContent = "";
      e.printStackTrace();
    }
    // A null content falls back to applying the earlier chapterContent result through the
    // controller, with a fresh task copy.
    if (rawChapterContent == null) {
      Logger.debug("OnlineReadingActivity", "response chapter is null");
      this.task.owner.applyChapterContent(this.task.chapterIndex, this.task.loadMode, this.chapterContent, this.task.copy());
      if (this.task.loadMode.value < LoadAction.CACHE_PREV.value)
        this.task.owner.activity2.hideLoading();
    }
    else {
      String cacheFile = AppManager.getConfig().getCacheFilePath(this.task.owner.activity2.bookId, this.task.chapter.id);
      // LOADED is set before decryption. The empty-text branch below resets both the in-memory
      // state and the catalog entry.
      this.task.chapter.state = com.wellevio.model.ChapterLoadState.LOADED;
      Logger.info("更新缓存状态:::", "第" + this.task.chapter.id + "章已缓存");
      // The catalog is addressed 1-based here, so chapter id 4 updates entry 5.
      AppManager.getOnlineCatalog(this.task.owner.activity2.bookId).updateLoadState(1 + this.task.chapter.id, com.wellevio.model.ChapterLoadState.LOADED);
      try {
        // The encrypted text is turned into UTF-8 bytes before decrypting. An unsupported encoding
        // lands in the catch below.
        rawChapterContent = AesCipher.decrypt(rawChapterContent.getBytes("utf-8"), "utf-8");
        if (!TextUtils.isEmpty(rawChapterContent)) {
          // Only the &quot; entity is unescaped.
          if (rawChapterContent.contains("&"))
            rawChapterContent = rawChapterContent.replace("&quot;", "\"");
          // The write goes to the same getCacheFilePath(bookId, chapter.id) path that
          // CacheReadTask reads for a cached chapter.
          String writeTaskName = "chWrite_" + this.task.owner.activity2.book.bookId + "_" + this.task.chapter.id;
          ChapterCacheWriteTask chapterCacheWriteTask = new ChapterCacheWriteTask(writeTaskName, rawChapterContent, cacheFile);
          AppManager.getTaskManager().getLocalExecutor().addTask(chapterCacheWriteTask);
          String readTaskName = "chOnline网络读雪凝线程" + this.task.chapterIndex;
          // OnlineReadTask receives the decrypted text itself, not the cache file path.
          OnlineReadTask onlineReadTask = new OnlineReadTask(this.task.owner, readTaskName, rawChapterContent, this.task.chapterIndex, this.task.loadMode);
          AppManager.getTaskManager().getLocalExecutor().addTask(onlineReadTask);
        } else {
          // Nothing to cache or show: the chapter is not loaded after all, and the progress closes.
          this.task.chapter.state = com.wellevio.model.ChapterLoadState.UNLOAD;
          AppManager.getOnlineCatalog(this.task.owner.activity2.bookId).updateLoadState(1 + this.task.chapter.id, com.wellevio.model.ChapterLoadState.UNLOAD);
          if (this.task.loadMode.value < LoadAction.CACHE_PREV.value)
            this.task.owner.activity2.hideLoading();
        }
      } catch (UnsupportedEncodingException e) {
        AppManager.getOnlineCatalog(this.task.owner.activity2.bookId).updateLoadState(this.task.chapter.id, com.wellevio.model.ChapterLoadState.UNLOAD);
        e.printStackTrace();
      }
    }
  }

  /**
   * Volley delivers the body as an Object, and the cast relies on StringRequest supplying a
   * String.
   */
  @Override
  public void onResponse(Object response)
  {
    parseChapterContent((String) response);
  }
}
