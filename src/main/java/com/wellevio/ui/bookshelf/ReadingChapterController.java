/*
 * Loads the chapter list and chapter text for OnlineReadingActivity and runs the exit flow,
 * keeping all state in the activity's fields. startLoading clears both chapter lists and queues a
 * catalog task. dispatch clamps a position, then opens a local file, reuses content already shown,
 * or queues a ChapterFetchTask on the network executor. applyChapterContent takes a parsed result
 * for a position, fetches the text, hands it to the activity, queues a cache write and marks the
 * chapter LOADED in the catalogs. stopLoading records progress and builds the add-to-shelf dialog
 * whose buttons use the listener classes of this package.
 */
package com.wellevio.ui.bookshelf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.b.a.order.ChapterContentResult;
import com.b.a.order.ParseResult;
import com.wellevio.AppManager;
import com.wellevio.DownloadManager;
import com.wellevio.IdRes;
import com.wellevio.LayoutIds;
import com.wellevio.model.BookInfo;
import com.wellevio.model.ChapterItem;
import com.wellevio.model.ChapterLoadState;
import com.wellevio.task.ChapterCacheWriteTask;
import com.wellevio.interval.NetworkTypeHelper;
import com.wellevio.library.page.PagePosition;
import com.wellevio.util.HttpHelper;
import com.wellevio.util.Logger;

/* package */ class ReadingChapterController extends ReadingController {
    /**
     * Typed reference to the activity given to the base constructor; the listener classes reach
     * the activity through owner.activity2.
     */
    final OnlineReadingActivity activity2;
    private PopupWindow popupWindow = null;

    public ReadingChapterController(OnlineReadingActivity activity) {
        super(activity);
        activity2 = activity;
    }

    /** 应用网络或缓存中获取到的章节内容 */
    /* package */ final void applyChapterContent(int position, LoadAction action, ParseResult result, ChapterFetchTask task) {
        // A position of -1 makes the call do nothing. Casting a null result is legal in Java, so
        // the cast below cannot throw before the null check.
        if(position != -1) {
            final ChapterItem info = activity2.chapterList.get(position);
            final ChapterContentResult entity = (ChapterContentResult) result;
            // A null result shows a retry dialog that re-queues the same task, but only for
            // actions ordered before CACHE_PREV and while the activity is alive; other actions
            // fail silently.
            if(result == null) {
                if(action.value < LoadAction.CACHE_PREV.value && !activity2.isDestroyed) {
                    activity2.showDialog("", "获取失败，请检查网络状态并重试", 3000, new ChapterRetryListener(ReadingChapterController.this, task));
                }
                return;
            }

            // The chapter is marked LOADING during the blocking fetch below, so a dispatch for
            // this position meanwhile only re-posts message 393225 instead of queuing another
            // task.
            info.state = ChapterLoadState.LOADING; // 正在加载过程中
            activity2.chapterList.set(position, info);
            String content = fetchChapterContent(position, entity);
            Logger.info("OnlineReadingActivity", Thread.currentThread().toString());
            if(TextUtils.isEmpty(content)) {
                // Nothing came: the chapter goes back to unloaded, so a later dispatch asks again.
                info.state = ChapterLoadState.UNLOAD;
                if(!activity2.isDestroyed) {
                    activity2.showDialog("", "服务器失效,请稍后重试.", 3000, new ServerRetryListener(ReadingChapterController.this, task));
                }
            } else {
                if(!activity2.isDestroyed) {
                    // The activity receives the text only while alive, but the cache write and the
                    // state updates below still run after it is destroyed.
                    activity2.onChapterLoaded(info.title, content, position, action, task);// 设置当前章节内容
                }
                // The text is written to getChapterFilePath, the same path hasDownloadedChapter
                // checks, so a later dispatch of a book without a mapped id can read it locally.
                String filePath = AppManager.getConfig().getChapterFilePath(activity2.bookId, info.id);
                ChapterCacheWriteTask writeTask = new ChapterCacheWriteTask(
                        "chWrite_" + activity2.book.bookId + "_" + info.id,
                        content, // 写入章节内容到本地缓存
                        filePath);
                AppManager.getTaskManager().getNetworkExecutor().addTask(writeTask);
                // LOADED is set right after the write task is queued; it does not wait for the
                // file to be written.
                info.state = ChapterLoadState.LOADED;
                AppManager.getLocalCatalog(activity2.bookId).updateLoadState(info.id, ChapterLoadState.LOADED); // 更新章节列表加载状态到完成状态
                if(activity2.isXnBook) {
                    AppManager.getOnlineCatalog(activity2.bookId).updateLoadState(info.id, ChapterLoadState.LOADED); // 更新章节列表加载状态到完成状态
                }

                if(action.value < LoadAction.CACHE_PREV.value  && !activity2.isDestroyed) { //如果加载的不是上一页或者下一页，加载成功之后需要发送事件告诉加载器
                    activity2.notifyChapterUpdated(); //调用章节内容更新的提示
                }
            }
        }
    }

    /**
     * Checks the cache-file path; dispatch uses it for books with a mapped id and a position
     * inside xnContentsList.
     */
    final boolean hasCachedChapter(int chapterID) {
        return new File(AppManager.getConfig().getCacheFilePath(activity2.bookId, chapterID)).exists();
    }

    /**
     * Checks the chapter-file path, which dispatch uses for all other books and
     * applyChapterContent writes to.
     */
    private boolean hasDownloadedChapter(int chapterID) {
        return new File(AppManager.getConfig().getChapterFilePath(activity2.bookId, chapterID)).exists();
    }

    private void dismissPopup() {
        if(popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 获取章节数据
     * @param position	章节位置
     */
    public String fetchChapterContent(int position, ChapterContentResult contentResult){
        String content = null;
        // Posts aid (the book's bookId), cid (the chapter's chapterId) and yysid (the operator id
        // as text) to the address configured under urlContent. This is a blocking HTTP call.
        Map<String, String> map = new HashMap<String, String>();
        map.put("aid", activity2.book.bookId);
        map.put("cid", activity2.chapterList.get(position).chapterId);
        map.put("yysid", AppManager.getOperatorId()+"");
        String response = "";
        try {
            response = HttpHelper.post(AppManager.getConfig().getValue("urlContent"), map, 15000);
            // A non-empty reply other than "fail" is parsed as JSON and its content field used;
            // otherwise the text comes from the passed ChapterContentResult.
            if (response != null && !response.equals("") && !response.equals("fail")) {
                                JSONObject object = new JSONObject(response);
                content = object.getString("content");
            } else {
                Logger.debug("移动接口","走了移动的章节内容接口");
                content = contentResult.getContent();
                
            }
        } catch (JSONException e1) {
            // Malformed JSON or a missing content key lands here and null is returned.
            // applyChapterContent treats that as empty and shows the server-retry dialog.
            e1.printStackTrace();
        }
        return content;
    }

    @Override
    public void startLoading() {
        // Both lists are emptied first; while they stay empty, dispatch shows the catalog-failure
        // dialog instead of loading anything.
        activity2.showLoading("", "加载目录中");
        activity2.chapterList.clear();
        activity2.xnContentsList.clear();
        // The branches differ only in the isXnBook flag; both queue the same CatalogLoadTask on
        // the local executor with the last chapter position and mappedBookId.
        if (activity2.mappedBookId != null && !activity2.mappedBookId.equals("")) {
            activity2.isXnBook = true; // 用于区分是否从官网下载章节.
            CatalogLoadTask chapterListTask = new CatalogLoadTask(activity2,
                    "download_ChapterList_task" + activity2.book.bookId, activity2.book.lastChapterPos,activity2.mappedBookId); // 创建章节列表加载任务
            AppManager.getTaskManager().getLocalExecutor().addTask(chapterListTask);
        } else {
            activity2.isXnBook = false; // 用于区分是否从官网下载章节.
            CatalogLoadTask chapterListTask = new CatalogLoadTask(activity2,
                    "download_ChapterList_task" + activity2.book.bookId, activity2.book.lastChapterPos,activity2.mappedBookId); // 创建章节列表加载任务
            AppManager.getTaskManager().getLocalExecutor().addTask(chapterListTask);
        }
    }

    @Override
    public void dispatch(int position, LoadAction action) {
        // With no catalog, the catalog retry dialog is offered (unless the activity is destroyed)
        // and nothing is loaded.
        if (activity2.chapterList.size() == 0) {
            if (!activity2.isDestroyed) {
                activity2.showDialog("", "获取目录失败，请检查网络状态并重试", 3000, new CatalogRetryCallback(this));
            }
            return;
        }

        // Positions are clamped. With a mapped id, a position past xnContentsList resets to 0,
        // e.g. 12 with 10 mapped entries gives 0. A position past chapterList becomes the last
        // index, e.g. 40 with 30 chapters gives 29.
        if (position >= activity2.xnContentsList.size() && !activity2.mappedBookId.equals("")) {
            position = 0;
        }
        if (position >= activity2.chapterList.size()) {
            position = activity2.chapterList.size() - 1;
        }
        final ChapterItem info = activity2.chapterList.get(position);
        // While the chapter is loading, a foreground action shows the loading indicator once
        // (tracked by progressShown) and re-posts message 393225 with the position and action
        // after 600 ms. Actions from CACHE_PREV on just return.
        if (info.state == ChapterLoadState.LOADING) {
            if(action.value < LoadAction.CACHE_PREV.value) {
                Logger.info("OnlineReadingActivity", "showProgress...");
                if(!activity2.progressShown) {
                    activity2.progressShown = true;
                    activity2.showLoading("", "加载中..");
                }

                if(!activity2.isDestroyed) {
                    Message message = new Message();
                    message.what = 393225;
                    message.arg1 = position;
                    message.obj = action;
                    activity2.handler.sendMessageDelayed(message, 600L);
                }
            }
            Logger.warn("OnlineReadingActivity", "this chapter is already loading (id:" + info.id
                    + ", pos:" + position+",action:"+action.toString()+",status:"+info.state+")");
            return;
        }

        // 映射章节列表中对应位置的章节
        ChapterItem pairedChapter = null;
        // The mapped chapter at the same index; it stays null when xnContentsList is shorter than
        // position+1.
        if(activity2.xnContentsList.size() > position) {
            pairedChapter = activity2.xnContentsList.get(position);
        }

        // At position 17 with CACHE_NEXT or JUMP, a DownloadManager login starts, and its results
        // reach LoginResultHandler. Network type 0 maps to 0, 1 to 2, 2 to 1 and any other value
        // to -1.
        if(position == 17 && (action.value == LoadAction.CACHE_NEXT.value||action.value == LoadAction.JUMP.value)){
            int networkType = NetworkTypeHelper.getNetworkType(activity2);
            int type = 2;
            if (networkType == 0) {
                type = 0;
            } else if (networkType != 1) {
                type = networkType == 2 ? 1 : -1;
            }
            DownloadManager.getInstance().login(activity2,"YOUR_SERVICE_ID_1","YOUR_SERVICE_ID_2",type,new LoginResultHandler(this));
        }
                                    
        //创建章节内容记载任务
        activity2.chapterLoadTask = new ChapterFetchTask(ReadingChapterController.this,
                "load " + activity2.book.name + "--" + info.chapterId
                + action.value, activity2.book.bookId, info, pairedChapter, position, action);

        // A ChapterFetchTask is built and stored in chapterLoadTask on every dispatch that gets
        // this far, even when the chapter is then read locally. Foreground actions show chapterId
        // and the 1-based number id+1 (id 0 shows "1") before the loading indicator.
        if(action.value < LoadAction.CACHE_PREV.value) {
            Logger.info("OnlineReadingActivity", "showProgress...");
            activity2.updateChapterInfo(info.chapterId,String.valueOf(info.id+1));
            activity2.showLoading(activity2.chapterLoadTask.getName(), "加载中");
        }
        // Books with a mapped id use the cache-file path while the position is inside
        // xnContentsList; every other case uses the chapter-file path.
        if (activity2.isXnBook && position < activity2.xnContentsList.size()) {
            if(hasCachedChapter(info.id)) {
                // With a local file, LOAD either opens the chapter at the saved offset (when
                // savedOffset is non-zero) or re-delivers currentTitle with null content and no
                // task. Other actions read the file in a CacheReadTask.
                if (action.value == LoadAction.LOAD.value) {
                    if (activity2.savedOffset != 0 && action.value == LoadAction.LOAD.value) {
                        activity2.loadChapterAt(position);
                    } else {
                        activity2.onChapterLoaded(activity2.currentTitle, null, position, action, null);
                    }
                } else {
                    CacheReadTask cacheReadTask = new CacheReadTask(this,
                            "chLocal" + "晨光本地线程" + position, AppManager.getConfig().getCacheFilePath(
                                    activity2.bookId, info.id), position, info, pairedChapter, action);
                    AppManager.getTaskManager().getLocalExecutor().addTask(cacheReadTask);
                    Logger.info("OnlineReadingActivity", "start read chapter from cache file:"
                            + info.id + ", pos:" + position);
                }
            } else {
                // Without a local file, a network fetch is queued only for actions up to JUMP,
                // actions from LOAD on, or chapters whose type is below 1; otherwise nothing is
                // queued for this position.
                if(action.value <= LoadAction.JUMP.value || action.value >= LoadAction.LOAD.value || info.type < 1) {
                    AppManager.getTaskManager().getNetworkExecutor().addTask(activity2.chapterLoadTask);
                }
            }
        } else {
            if(hasDownloadedChapter(info.id)) {
                if (action.value == LoadAction.LOAD.value) {
                    if (activity2.savedOffset != 0 && action.value == LoadAction.LOAD.value) {
                        activity2.loadChapterAt(position);
                    } else {
                        activity2.onChapterLoaded(activity2.currentTitle, null, position, action, null);
                    }
                } else {
                    CacheReadTask cacheReadTask = new CacheReadTask(this,
                            "chLocal" + "移动本地线程" + position, AppManager.getConfig().getChapterFilePath(activity2.bookId, info.id),
                            position, info, pairedChapter, action);
                    // This branch reads its file on the network executor, while the mapped branch
                    // above uses the local executor.
                    AppManager.getTaskManager().getNetworkExecutor().addTask(cacheReadTask);
                    Logger.info("OnlineReadingActivity", "start read chapter from cache file:"
                            + info.id + ", pos:" + position);
                }
            } else {
                if(action.value <= LoadAction.JUMP.value || action.value >= LoadAction.LOAD.value || info.type < 1) {
                    AppManager.getTaskManager().getNetworkExecutor().addTask(activity2.chapterLoadTask);
                }
            }

        }
    }

    @Override
    public void stopLoading() {
        // Stores the chapter index of the current page and the current time on the book before
        // building the dialog, so every exit path below saves the same values.
        dismissPopup();
        //记录已阅读的章节数
        int currentChapter = activity2.pageManager.getPage(PagePosition.current).getChapterIndex();
        long currentTimeMillis = System.currentTimeMillis();
        activity2.book.lastChapterPos = currentChapter;
        activity2.book.lastReadTime = currentTimeMillis;

        RelativeLayout dialogView = (RelativeLayout)LayoutInflater
                .from(activity2).inflate(LayoutIds.boy_add_to_bookshelf_dialog, null);
        final AlertDialog tipsDialog = new AlertDialog.Builder(activity2).create();

        //显示自定义对话框弹出框
        tipsDialog.show();
        tipsDialog.getWindow().setContentView(dialogView);

        Button addButton = (Button)dialogView.findViewById(IdRes.positive);
        Button storeButton = (Button)dialogView.findViewById(IdRes.goagain);
        Button declineButton = (Button)dialogView.findViewById(IdRes.negative);
        Button leaveButton = (Button)dialogView.findViewById(IdRes.reject);
        TextView addQuestion = (TextView)dialogView.findViewById(IdRes.text_msg);
        TextView leaveQuestion = (TextView)dialogView.findViewById(IdRes.ask_leave);
        ImageView close = (ImageView) dialogView.findViewById(IdRes.guanbi);
        close.setOnClickListener(new DismissDialogListener(this, tipsDialog));

        // There are four outcomes. A book not on the shelf and opened from the store offers add,
        // decline and store. A book not on the shelf and not from the store offers add and
        // decline. A shelved book opened from the store offers store and leave. A shelved book not
        // from the store closes at once after saving progress.
        boolean hasBook = AppManager.getBookDb().hasBook(activity2.bookId);
        if(!hasBook){
            if(activity2.isFromStore){
                addQuestion.setVisibility(View.VISIBLE);
                leaveQuestion.setVisibility(View.GONE);
                addButton.setOnClickListener(new ConfirmAddBookListener(this, tipsDialog));

                declineButton.setOnClickListener(new DismissAndFinishListener(this, tipsDialog));

                storeButton.setOnClickListener(new GoToStoreListener(this, tipsDialog));

            }else{
                addButton.setOnClickListener(new AddBookAndExitListener(this, tipsDialog));

                declineButton.setOnClickListener(new DismissAndCloseListener(this, tipsDialog));
                storeButton.setVisibility(View.GONE);
            }
            leaveButton.setVisibility(View.GONE);

        }else{

            if(activity2.isFromStore){
                addButton.setVisibility(View.GONE);
                declineButton.setVisibility(View.GONE);
                addQuestion.setVisibility(View.GONE);
                leaveQuestion.setVisibility(View.VISIBLE);

                storeButton.setOnClickListener(new GoToStoreFromLeaveListener(this, tipsDialog));
                leaveButton.setOnClickListener(new CloseDialogListener(this, tipsDialog));
            }else{
                // In this case the dialog was already shown above and is dismissed right away;
                // progress is saved and notifier code 262166 is sent before the activity finishes.
                if (tipsDialog != null && tipsDialog.isShowing()) {
                    tipsDialog.dismiss();
                }
                activity2.book.lastReadTime = System.currentTimeMillis(); // 设置当前时间
                Logger.debug("时间戳", activity2.book.name + "::" + activity2.book.lastReadTime);
                AppManager.getBookDb().updateReadProgress(activity2.bookId, activity2.book.lastChapterPos, activity2.book.lastPosition);
                AppManager.getNotifier().send(262166);

                // The broadcast is sent only when the reader was opened from the splash screen,
                // and result code 1 is set before finishing.
                if (activity2.fromSplash) {
                    activity2.sendBroadcast(new Intent("com.xn.xiaoyan.single.SpashActivity.MyBrocastReceiver"));
                }
                activity2.setResult(1);
                activity2.finish();
            }
        }
    }

    @Override
    public int getChapterIndex() {
        // Returns the stored position, which stopLoading overwrites with the current page's
        // chapter index.
        return activity2.book.lastChapterPos;
    }

    @Override
    public String getChapterTitle() {
        String url;
        // 如果是从官网下载
        if (activity2.mappedBookId != null && !activity2.mappedBookId.equals("")) {
            if(activity2.xnContentsList.size() != 0 &&
                    activity2.book.lastChapterPos < activity2.xnContentsList.size()) {
                Logger.debug("映射后章节名是", activity2.xnContentsList.get(activity2.book.lastChapterPos).title);
                url = activity2.xnContentsList.get(activity2.book.lastChapterPos).title;
            } else {
                url = "";
            }
        } else {
            url = activity2.chapterList.size() != 0 && activity2.book.lastChapterPos < activity2.chapterList.size()
                    ? activity2.chapterList.get(activity2.book.lastChapterPos).title : "";
        }
        return url;
    }

    @Override
    public void openCatalog() {
        Intent intent = new Intent(activity2, OnlineContentsActivity.class);
        // A copy of the book, with its id replaced by the activity's bookId, goes to the catalog
        // screen. tablelist is true only when a mapped id exists, and the reply arrives with
        // request code 0x20008.
        BookInfo book = activity2.book.copy();
        book.bookId = activity2.bookId;
        intent.putExtra("BookItem", book);
        intent.putExtra("isComeRead", true);

        if (activity2.mappedBookId != null && !activity2.mappedBookId.equals("")) {
            intent.putExtra("tablelist", true);
        } else {
            intent.putExtra("tablelist", false);
        }

        activity2.startActivityForResult(intent, 0x20008);
    }

}
