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
