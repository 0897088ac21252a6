/*
 * Handles the contents screen's messages on the UI thread. Message 327687 rebuilds the chapter
 * lists from the catalogs and shows them, 1 reports a failed catalog load with a retry dialog, and
 * 327688 queues the chapter download task. The activity keeps two chapter lists: chapters, taken
 * from the local catalog, and cachedChapters. For a book with a mappedBookId, the two lists are
 * trimmed to the same length and merged item by item before display.
 */
package com.wellevio.ui.bookshelf;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellevio.AppManager;
import com.wellevio.model.ChapterItem;
import com.wellevio.util.Logger;
import com.wellevio.view.DialogHelper;

import java.util.ArrayList;
import java.util.List;

class ContentsHandler extends Handler
{
    final OnlineContentsActivity owner;
    
    ContentsHandler(OnlineContentsActivity activity)
    {
        super();
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
                case 327687:
                    // Only a mapped book reloads cachedChapters. Otherwise it keeps its current
                    // contents.
                    if (owner.isXnBook) {
                        owner.chapters.clear();
                        owner.chapters.addAll(AppManager.getLocalCatalog(owner.bookId).getChapters());
                        // refreshCount is bumped only here, once per mapped reload, and is logged
                        // for tracing.
                        Logger.debug("目录yd页取目录", String.valueOf(owner.refreshCount++));
                        owner.cachedChapters.clear();
                        owner.cachedChapters.addAll(AppManager.getOnlineCatalog(owner.bookId).getChapters());
                        Logger.debug("目录xn页取目录", String.valueOf(owner.refreshCount));
                        owner.refreshList();
                    } else {
                        owner.chapters.clear();
                        owner.chapters.addAll(AppManager.getLocalCatalog(owner.bookId).getChapters());
                        owner.refreshList();
                    }
                    // With a mappedBookId, both lists are aligned index by index. Titles flow from
                    // chapters into cachedChapters, and read status flows back.
                    if (!TextUtils.isEmpty(owner.mappedBookId)) {
                        List<ChapterItem> mParentList = new ArrayList<ChapterItem>();
                        List<ChapterItem> mParentList_book = new ArrayList<ChapterItem>();
                        // Both loops walk the shorter list, so the result is trimmed to it. With
                        // 10 chapters and 8 cached, chapters drops to its first 8; with 8 chapters
                        // and 10 cached, both lists become 8 long.
                        if (owner.chapters.size() > owner.cachedChapters.size()) { // 全本更新
                            mParentList.clear();
                            for (int i = 0; i < owner.cachedChapters.size(); i++) {
                                ChapterItem book_item = owner.cachedChapters.get(i);
                                ChapterItem regex_item = owner.chapters.get(i);
                                // Each pair trades data both ways: the cached item takes the local
                                // title, and the local item takes the cached read state.
                                book_item.title = regex_item.title;
                                regex_item.state = book_item.state;
                                mParentList.add(regex_item);
                            }
                            owner.chapters.clear();
                            owner.chapters.addAll(mParentList);
                        } else {
                            mParentList.clear();
                            mParentList_book.clear();
                            for (int i = 0; i < owner.chapters.size(); i++) {
                                // get(i) stays in range because this branch runs only when
                                // chapters is no longer than cachedChapters.
                                ChapterItem book_item = owner.cachedChapters.get(i);
                                ChapterItem regex_item = owner.chapters.get(i);
                                book_item.title = regex_item.title;
                                mParentList.add(book_item);
                                regex_item.state = book_item.state;
                                mParentList_book.add(regex_item);
                            }
                            owner.cachedChapters.clear();
                            owner.cachedChapters.addAll(mParentList);
                            owner.chapters.clear();
                            owner.chapters.addAll(mParentList_book);
                        }
                        // With a mappedBookId, the count and the displayed list come from
                        // cachedChapters.
                        owner.chapterCountText.setText("共" + owner.cachedChapters.size() + "章");
                        owner.showChapters(owner.cachedChapters);
                    } else {
                        owner.chapterCountText.setText("共" + owner.chapters.size() + "章");
                        owner.showChapters(owner.chapters);
                    }
                    break;

                case 1:
                    ConfirmDialogArgs dialogArgs = new ConfirmDialogArgs(owner,
                    		"", "", new ContentsRetryCallback(this));
                    // When suppressErrorDialog is set, the failure is dropped with no dialog and
                    // no retry.
                    if (!owner.suppressErrorDialog) {
                        // Only the callback of dialogArgs is used, and confirming the dialog
                        // retries through ContentsRetryCallback.
                        DialogHelper.showReloginDialog(owner,
                        		"", "获取目录失败,请检查网络状态并重试", dialogArgs.callback);
                    }
                    break;

                case 327688:
                    // The task is built once and re-queued on later messages, so it keeps its
                    // original isXnBook flag.
                    if (owner.chapterDownloadTask == null) {
                        // Integer.parseInt throws NumberFormatException if bookId is not a whole
                        // number.
                        owner.chapterDownloadTask = new ChapterDownloadTask(owner,
                                "download_ChapterList_task" + owner.bookInfo.bookId,
                                Integer.parseInt(owner.bookId), owner.isXnBook);
                    }
                    AppManager.getTaskManager().getLocalExecutor().addTask(owner.chapterDownloadTask);
                    break;

                default:
                    break;
        }
    }
    
}
