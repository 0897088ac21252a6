/*
 * Loads the whole catalog, chapters 0 to totalCount - 1, off the UI thread and hands the outcome
 * to the activity's uiHandler. On success the list is also stored in the local catalog, and
 * ChapterUpdateRunnable is posted to show it. A null result sends message 1, which ContentsHandler
 * turns into a retry dialog.
 */
package com.wellevio.ui.bookshelf;

import android.os.Message;

import com.wellevio.AppManager;
import com.wellevio.model.ChapterItem;
import com.wellevio.util.ChapterUtils;

import java.util.ArrayList;

class ChapterLoadRunnable implements Runnable
{
    final OnlineContentsActivity owner;
    
    ChapterLoadRunnable(OnlineContentsActivity activity)
    {
        owner = activity;
    }

    @Override
    public void run()
    {
        owner.cachedChapters = (ArrayList<ChapterItem>) ChapterUtils.loadCatalog(
                owner, owner.bookInfo.bookId, 0, owner.bookInfo.totalCount - 1);
                if (owner.cachedChapters != null){
                    AppManager.getLocalCatalog(owner.bookId).setChapters(owner.cachedChapters);
                    owner.uiHandler.post(new ChapterUpdateRunnable(this));
                } else {
                    Message message = Message.obtain();
                    message.what = 1;
                    owner.uiHandler.sendMessage(message);
                }
    }
    
}
