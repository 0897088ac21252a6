/*
 * Fetches one chapter on a background executor and branches on the type of result that
 * BookApi.getChapter returns. Content is applied through the owner controller, or for mapped books
 * it is downloaded again from a separate server. A login result starts DownloadManager's login. An
 * order result goes through purchase confirmation, a purchase POST and then the content. A top-up
 * result opens the charge screen. The helper classes in this package keep a reference to the task
 * and read its chapter, pairedChapter, chapterIndex and loadMode to update states and the
 * activity. Every requeue goes through copy(), which turns automatic retry off.
 */
package com.wellevio.ui.bookshelf;

import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import com.wellevio.AppManager;
import com.wellevio.DownloadManager;
import com.android.volley.toolbox.StringRequest;
import com.wellevio.interval.NetworkTypeHelper;
import com.wellevio.net.PostRequest;
import com.wellevio.task.BaseTask;
import com.wellevio.util.Logger;
import com.book.sdk.BookApi;
import com.b.a.order.BuyMsgResult;
import com.b.a.order.ChapterContentResult;
import com.b.a.order.ErrorPage;
import com.b.a.order.LoginResult;
import com.b.a.order.OrderChapter;
import com.b.a.order.ParseResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ChapterFetchTask extends BaseTask
{
  String bookId;
  String chapterId;
  int chapterIndex;
  /**
   * Compared by its value. Below CACHE_PREV the task is user-facing and may show progress, dialogs
   * and payment screens. Equal to LOAD, it also schedules the batch follow-up message.
   */
  LoadAction loadMode;
  com.wellevio.model.ChapterItem chapter;
  /**
   * An optional second chapter whose state is kept in step with chapter. It may be null, so every
   * update checks it first.
   */
  com.wellevio.model.ChapterItem pairedChapter;
  /**
   * True for tasks built by the first constructor and false for every copy(), so a null result
   * requeues automatically at most once per chain.
   */
  private boolean retryAllowed = true;
  final ReadingChapterController owner;

  /**
   * chapterId is read from the chapter item, so chapter must not be null. pos indexes the
   * activity's chapterList for both reads and writes.
   */
  public ChapterFetchTask(ReadingChapterController owner, String title, String bid, com.wellevio.model.ChapterItem chapter, com.wellevio.model.ChapterItem pairedChapter, int pos, LoadAction loadMode)
  {
    super(title);
    this.owner = owner;
    this.bookId = bid;
    this.chapterId = chapter.chapterId;
    this.chapterIndex = pos;
    this.loadMode = loadMode;
    this.chapter = chapter;
    this.pairedChapter = pairedChapter;
  }

  /**
   * Same as the constructor above, but the caller sets retryAllowed; copy() passes false.
   */
  public ChapterFetchTask(ReadingChapterController owner, String title, String bid, com.wellevio.model.ChapterItem chapter, com.wellevio.model.ChapterItem pairedChapter, int pos, LoadAction loadMode, boolean retry) {
    super(title);
    this.owner = owner;
    this.bookId = bid;
    this.chapterId = chapter.chapterId;
    this.chapterIndex = pos;
    this.loadMode = loadMode;
    this.chapter = chapter;
    this.pairedChapter = pairedChapter;
    this.retryAllowed = retry;
  }

  /**
   * Used for mapped books. If the chapter is already cached and the mode is not LOAD, a
   * CacheReadTask on the local executor reads the cache file; in LOAD mode a cached chapter starts
   * nothing here. Otherwise the chapter is marked LOADING in chapterList and a Volley GET is
   * queued, and its two listeners finish the load.
   */
  private void loadChapterOnline(ParseResult parseResult) {
    if (this.owner.hasCachedChapter(this.chapter.id)) {
      if (this.loadMode.value != LoadAction.LOAD.value) {
        String localName = "chLocal\u8bfb\u96ea\u51dd\u7f13\u5b58\u7ebf\u7a0b" + this.chapterIndex;
        CacheReadTask cacheReadTask = new CacheReadTask(this.owner, localName, AppManager.getConfig().getCacheFilePath(this.owner.activity2.bookId, this.chapter.id), this.chapterIndex, this.chapter, this.pairedChapter, this.loadMode);
        AppManager.getTaskManager().getLocalExecutor().addTask(cacheReadTask);
        Logger.debug("OnlineReadingActivity", "start read chapter from cache file:" + this.chapter.id + ", pos:" + this.chapterIndex);
      }
    }
    else {
      // The URL is the configured base, then the mapped book id, then a 1-based order, so
      // chapterIndex 0 requests .../order/1.
      String urlLoadServer = AppManager.getConfig().getValue("xnchapter") + this.owner.activity2.mappedBookId + "/order/" + (1 + this.chapterIndex);
      Logger.debug("OnlineReadingActivity", urlLoadServer);
      Logger.info("\u4e0b\u8f7d\u6620\u5c04\u540e\u5185\u5bb9", "\u4e0b\u8f7d\u7b2c" + this.chapterIndex + "\u7ae0\uff0c\u76ee\u5f55\u603b\u957f\u5ea6" + this.owner.activity2.chapterList.size());
      // ChapterErrorListener later sets this back to UNLOAD. ChapterResponseListener sets it to
      // LOADED, or to UNLOAD when the text is empty.
      this.chapter.state = com.wellevio.model.ChapterLoadState.LOADING;
      this.owner.activity2.chapterList.set(this.chapterIndex, this.chapter);
      this.owner.activity2.getRequestQueue().add(new StringRequest(urlLoadServer, new ChapterResponseListener(this, parseResult), new ChapterErrorListener(this)));
    }
  }

  // lets the login callback run the private online load
  static void loadChapterOnlineFor(ChapterFetchTask task, ParseResult parseResult) {
    task.loadChapterOnline(parseResult);
  }

  /**
   * Runs on the network executor in three stages: fetch the result, handle a null result, then
   * branch on the result type. A null result matches none of the instanceof branches, so it ends
   * after the failure handling.
   */
  @Override
  protected void execute()
  {
    ParseResult parseResult = null;
    try {
      // Any exception leaves parseResult null. User-facing modes return inside the catch, while
      // prefetch modes fall through to the null handling below.
      parseResult = BookApi.getChapter(this.bookId, this.chapterId);
    } catch (Exception e) {
      // Modes below CACHE_PREV are treated as user-facing, so only they show loading or dialogs;
      // prefetch fails silently. The dialog's retry is the only one: no copy is queued below.
      if (this.loadMode.value < LoadAction.CACHE_PREV.value) {
        this.owner.activity2.hideLoading();
        if (!this.owner.activity2.isDestroyed)
          this.owner.activity2.showDialog("", "获取失败，请检查网络状态并重试", 3000, new ChapterRetryCallback(this));
        return;
      }
    }

    Logger.debug("", "==========chapter: " + parseResult);
    // A null result hides progress and resets both chapters to UNLOAD whatever the mode.
    if (parseResult == null) {
      this.owner.activity2.hideLoading();

      this.chapter.state = com.wellevio.model.ChapterLoadState.UNLOAD;
      if (this.pairedChapter != null)
        this.pairedChapter.state = com.wellevio.model.ChapterLoadState.UNLOAD;
    }

    if (parseResult == null) {
      if (this.loadMode.value < LoadAction.CACHE_PREV.value) {
        this.owner.activity2.hideLoading();
        // A first failure without an exception requeues a copy with retries off and returns; the
        // dialog appears only after the second failure.
        if (this.retryAllowed) {
          AppManager.getTaskManager().getNetworkExecutor().addTask(copy());
          // The same instance can be queued again as the activity's reloadTask (see
          // ReloadChapterCallback), so clearing the flag here stops it from requeueing a second
          // time.
          this.retryAllowed = false;
          return;
        }
        if (!this.owner.activity2.isDestroyed) {
          this.owner.activity2.showDialog("", "获取失败，请检查网络状态并重试", 3000, new ChapterReloadCallback(this));
        }
      }
    }
    // Content the reader can read now. For mapped books whose index lies inside xnContentsList,
    // the text comes from the mapped server; otherwise the result is applied directly.
    if ((parseResult instanceof ChapterContentResult)) {
      Logger.info("判断章节是普通章节时", "------------开始读取章节内容");
      if ((this.owner.activity2.isXnBook) && (this.chapterIndex < this.owner.activity2.xnContentsList.size()))
        loadChapterOnline(parseResult);
      else
      {
        // Clamps the index to the last chapter. With 12 chapters, index 15 becomes 11; an empty
        // list would give -1.
        this.chapterIndex = (this.chapterIndex < this.owner.activity2.chapterList.size() ? this.chapterIndex : -1 + this.owner.activity2.chapterList.size());

        this.owner.applyChapterContent(this.chapterIndex, this.loadMode, parseResult, copy());
      }
      // Batch follow-up, sent only in LOAD mode with a non-zero batchCount. After 100 ms the
      // handler receives message 393234 with the chapter index in arg1.
      if ((this.owner.activity2.batchCount != 0) && (this.loadMode.value == LoadAction.LOAD.value)) {
        this.owner.activity2.delayMessage = new Message();
        this.owner.activity2.delayMessage.what = 393234;
        this.owner.activity2.delayMessage.arg1 = this.chapterIndex;
        this.owner.activity2.handler.sendMessageDelayed(this.owner.activity2.delayMessage, 100L);
      }
    } else if ((parseResult instanceof LoginResult)) {
      if (this.owner.activity2.isDestroyed) return;
      // Any pending initLoginTask is cancelled before this login starts.
      AppManager.getTaskManager().getNetworkExecutor().cancelTask("initLoginTask");

      LoginResult loginResult = (LoginResult)parseResult;
      loginResult.toString();
      TelephonyManager telephonyManager = (TelephonyManager)this.owner.activity2.getSystemService("phone");
      // A getSimState() of 1 is TelephonyManager.SIM_STATE_ABSENT. With no SIM the chapter is
      // reset, a message is shown and the task stops.
      if (telephonyManager.getSimState() == 1) {
        this.owner.activity2.hideLoading();
        this.chapter.state = com.wellevio.model.ChapterLoadState.UNLOAD;
        this.owner.activity2.showMessage("请确认sim卡是否插入或者sim卡暂时不可用！", 1);

        return;
      }
      int networkType = NetworkTypeHelper.getNetworkType(this.owner.activity2);
      // A login method already stored on the activity wins. Otherwise it follows the network type:
      // 0 gives 0, 1 gives 2, 2 gives 1, and any other type leaves -1.
      int loginMethod = -1;
      if (this.owner.activity2.loginMethod != -1)
        loginMethod = this.owner.activity2.loginMethod;
      else if (networkType == 0)
        loginMethod = 0;
      else if (networkType == 1)
        loginMethod = 2;
      else if (networkType == 2) {
        loginMethod = 1;
      }
      // FastLoginCallback continues the load. On success it either requeues a copy or applies the
      // returned content.
      DownloadManager.getInstance().start(this.owner.activity2, loginResult, loginMethod, new FastLoginCallback(this));
    }
    else if ((parseResult instanceof ErrorPage)) {
      if (this.owner.activity2.isDestroyed) return;

      // An error page resets both chapters. The dialog's positive button queues the activity's
      // reloadTask.
      this.chapter.state = com.wellevio.model.ChapterLoadState.UNLOAD;
      if (this.pairedChapter != null)
        this.pairedChapter.state = com.wellevio.model.ChapterLoadState.UNLOAD;
      this.owner.activity2.showDialog("", "暂时无法购买该章节,请重试", 60000, new ReloadChapterCallback(this));
    }
    else if ((parseResult instanceof OrderChapter)) {
      if (this.owner.activity2.isDestroyed) return;
      // The item is read from chapterList at chapterIndex, not taken from this.chapter. This is
      // the entry that is later set to LOADING and whose id gives corder.
      com.wellevio.model.ChapterItem chapterItem = (com.wellevio.model.ChapterItem)this.owner.activity2.chapterList.get(this.chapterIndex);
      OrderChapter orderChapter = (OrderChapter)parseResult;
      String orderInfo = orderChapter.getOrderMsg();

      this.owner.activity2.userName = orderChapter.getUserName();
      String TAG = "OnlineReadingActivity";
      StringBuilder logTextBuilder = new StringBuilder().append("orderInfo: ")
              .append(orderInfo).append("---username：");
      logTextBuilder.append(this.owner.activity2.userName);
      Logger.debug(TAG, logTextBuilder.toString());
      Logger.info("answerList:", "---" + orderChapter.getComments());
      List list = orderChapter.getComments();

      // A non-null comments list sets needAnswer. The pairs and the verify-code URL are logged,
      // progress closes and a message is shown, and no order is placed.
      this.owner.activity2.needAnswer = false;
      if (list != null) {
        this.owner.activity2.needAnswer = true;
        for (int i = 0; i < list.size(); i++) {
          Pair pair = (Pair)list.get(i);
          Logger.info("pair", "---first:--" + (String)pair.first + "---second:--" + (String)pair.second);
        }
        Logger.info("picurl", "---" + orderChapter.getVerifyCodeUrl());
        this.owner.activity2.hideLoading();
        this.owner.activity2.showMessage("很抱歉，当前书籍暂时无法购买", 1);
      } else {
        ParseResult paResult;
        // Only user-facing modes ask for confirmation; prefetch modes go straight to ordering.
        // With neither buyConfirmed nor autoBuyChecked, PaymentLaunchRunnable opens the payment
        // screen. With the checkbox set but auto-buy off in settings and nothing confirmed,
        // PaymentRetryRunnable does. In both cases the task returns. Otherwise the one-shot
        // buyConfirmed flag is cleared and progress is shown.
        if (this.loadMode.value < LoadAction.CACHE_PREV.value) {
          if ((this.owner.activity2.buyConfirmed) || (this.owner.activity2.autoBuyChecked)) {
            if ((!this.owner.activity2.readSettings.isAutoBuy()) && (!this.owner.activity2.buyConfirmed)) {
              this.owner.activity2.handler.post(new PaymentRetryRunnable(this, chapterItem, orderInfo));
              return;
            }
            this.owner.activity2.buyConfirmed = false;
            this.owner.activity2.showLoading(getName(), "加载中");
          } else {
            this.owner.activity2.handler.post(new PaymentLaunchRunnable(this, chapterItem, orderInfo));
            return;
          }
        }
        // The batch size picks the order page and price, and only in user-facing modes. For
        // example, batchCount 20 in LOAD mode calls loadTwentyPage and getTwentyPrice, while the
        // same batchCount in a prefetch mode falls to loadOrderPage and getPrice.
        if ((this.owner.activity2.batchCount == 10) && (this.loadMode.value < LoadAction.CACHE_PREV.value)) {
          paResult = orderChapter.loadTenPage();
          orderInfo = orderChapter.getTenPrice();
        }
        else if ((this.owner.activity2.batchCount == 20) && (this.loadMode.value < LoadAction.CACHE_PREV.value)) {
          paResult = orderChapter.loadTwentyPage();
          orderInfo = orderChapter.getTwentyPrice();
        }
        else
        {
          paResult = orderChapter.loadOrderPage();
          orderInfo = orderChapter.getPrice();
        }
        // A content result continues: the chapter is marked LOADING, the purchase is posted,
        // then the content is applied. A top-up answer opens the charge screen as below; any
        // other answer, in the reader's own modes, says the chapter cannot be bought now.
        if (((paResult instanceof BuyMsgResult)) && (this.loadMode.value <= LoadAction.CACHE_NEXT.value)) {
          openCharge((BuyMsgResult)paResult);
        }
        else if ((paResult instanceof ChapterContentResult)) {
          chapterItem.state = com.wellevio.model.ChapterLoadState.LOADING;
          this.owner.activity2.chapterList.set(this.chapterIndex, chapterItem);
          if (this.pairedChapter != null)
            this.pairedChapter.state = com.wellevio.model.ChapterLoadState.LOADING;
          // The purchase POST sends uid, imei, aid, cid, a 1-based corder (item id 4 sends 5) and
          // the price. An empty price falls back to 0.12, so that field is never empty.
          // OrderResponseListener and OrderErrorListener handle the reply.
          String urlBuyBook = AppManager.getConfig().getValue("urlReadBuybook");
          Logger.debug("OnlineReadingActivity", urlBuyBook);
          Map orderParams = new HashMap();
          orderParams.put("uid", AppManager.getUserManager().getUserId() + "");
          Logger.info("uid", AppManager.getUserManager().getUserId() + "");
          orderParams.put("imei", AppManager.getConfig().getDeviceInfo().getImei() + "");
          Logger.info("imei", AppManager.getConfig().getDeviceInfo().getImei() + "");
          orderParams.put("aid", this.owner.activity2.book.bookId);
          Logger.info("aid", this.owner.activity2.book.bookId);
          orderParams.put("cid", this.chapterId);
          orderParams.put("corder", String.valueOf(1 + chapterItem.id));
          if (TextUtils.isEmpty(orderInfo))
            orderInfo = "0.12";
          orderParams.put("price", orderInfo);
          this.owner.activity2.getRequestQueue().add(new PostRequest(urlBuyBook, new OrderResponseListener(this), new OrderErrorListener(this), orderParams));
          // The content is applied at once, without waiting for the purchase reply.
          if ((this.owner.activity2.isXnBook) && (this.chapterIndex < this.owner.activity2.xnContentsList.size()))
            loadChapterOnline(paResult);
          else {
            this.owner.applyChapterContent(this.chapterIndex, this.loadMode, paResult, copy());
          }
          if ((this.owner.activity2.batchCount != 0) && (this.loadMode.value == LoadAction.LOAD.value)) {
            this.owner.activity2.delayMessage = new Message();
            this.owner.activity2.delayMessage.what = 393234;
            this.owner.activity2.delayMessage.arg1 = this.chapterIndex;
            this.owner.activity2.handler.sendMessageDelayed(this.owner.activity2.delayMessage, 100L);
          }
        }
        else if (this.loadMode.value < LoadAction.CACHE_PREV.value) {
          // Any other answer to the order bought nothing: the progress closes and the reader is told.
          this.owner.activity2.hideLoading();
          this.owner.activity2.showDialog("", "暂时无法购买该章节,请重试", 60000, new ReloadChapterCallback(this));
        }
      }
    }
    else if (((parseResult instanceof BuyMsgResult)) && 
      (!this.owner.activity2.isDestroyed) && 
      (this.loadMode.value <= LoadAction.CACHE_NEXT.value)) {
      openCharge((BuyMsgResult)parseResult);
    }
  }

  /**
   * Resets the chapterList entry at chapterIndex and any paired chapter to UNLOAD, and clears
   * paying. It then posts CmChargeRunnable to the UI handler. Callers reach it only in modes up to
   * CACHE_NEXT.
   */
  private void openCharge(BuyMsgResult buyMsgResult) {
    ((com.wellevio.model.ChapterItem)this.owner.activity2.chapterList.get(this.chapterIndex)).state = com.wellevio.model.ChapterLoadState.UNLOAD;
    if (this.pairedChapter != null)
      this.pairedChapter.state = com.wellevio.model.ChapterLoadState.UNLOAD;
    String buyMsg = buyMsgResult.getBuyMsg();
    this.owner.activity2.paying = false;
    this.owner.activity2.handler.post(new CmChargeRunnable(this, buyMsg));
  }

  /**
   * Builds a new task over the same chapters, index and mode, with retryAllowed false and the
   * current time in milliseconds appended to the name. Every requeue uses it, and it is also
   * passed to applyChapterContent.
   */
  public ChapterFetchTask copy()
  {
    return new ChapterFetchTask(this.owner, getName() + System.currentTimeMillis(), this.bookId, this.chapter, this.pairedChapter, this.chapterIndex, this.loadMode, false);
  }

  /**
   * Delegates to copy(), so a clone has retryAllowed false and a new name rather than being a
   * field-for-field copy.
   */
  @Override
  public Object clone()
  {
    return copy();
  }

}
