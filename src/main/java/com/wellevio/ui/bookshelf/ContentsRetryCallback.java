package com.wellevio.ui.bookshelf;

import com.wellevio.view.DialogCallback;

class ContentsRetryCallback implements DialogCallback
{
    final ContentsHandler handler;
    
    ContentsRetryCallback(ContentsHandler contentsHandler)
    {
        handler = contentsHandler;
    }

    @Override
    public void onPositive()
    {
        // A mapped book retries through catalogThread, and others reload chapters directly. Cancel
        // does nothing.
        if (handler.owner.isXnBook) {
            // A thread runs once, so each retry gets its own.
            handler.owner.catalogThread = new Thread(new ChapterLoadRunnable(handler.owner));
            handler.owner.catalogThread.start();
        } else {
            handler.owner.loadChapters();
        }
    }

    @Override
    public void onNegative()
    {

    }
}
