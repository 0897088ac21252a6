/*
 * Background task that swaps the fragment's books list for the one from AppManager and, when the
 * fragment is not resumed, sends message 1 to its handler.
 */
package com.wellevio.ui.bookshelf;

import android.os.Message;

import com.wellevio.AppManager;
import com.wellevio.task.BaseTask;

/**
 * 书架加载图书的task
 * 
 */
public class LoadBooksTask extends BaseTask {
    final BookshelfFragment owner;
    public LoadBooksTask(BookshelfFragment fragment, String name) {
        super(name);
        owner = fragment;
    }

    @Override
    protected void execute() {
        // The old list is cleared before the reference is replaced with
        // AppManager.getBookList().
        owner.books.clear();
        // The fragment's reference is replaced, and the adapter reads owner.books on each call, so
        // it sees the new list.
        owner.books = AppManager.getBookList();
        if (!owner.isResumed) { // 如果activity没在前台，通知handler
            Message msg = new Message();
            msg.what = 1;
            owner.handler.sendMessage(msg);
        }
    }
}
