package com.wellevio.ui.bookshelf;

import com.wellevio.view.DialogCallback;

class ContentsRetryCallback implements DialogCallback
{
    final ContentsHandler handler;
    
    ContentsRetryCallback(ContentsHandler contentshandler)
    {
        handler = contentshandler;
    }

    @Override
    public void onPositive()
    {
        // Logged-in users retry through loginThread, and others reload chapters directly. Cancel
        // does nothing.
        if (handler.owner.isLoggedIn) {
            // A thread runs once, so each retry gets its own.
            handler.owner.loginThread = new Thread(new ChapterLoadRunnable(handler.owner));
            handler.owner.loginThread.start();
        } else {
            handler.owner.loadChapters();
        }
    }

    @Override
    public void onNegative()
    {

    }
}
