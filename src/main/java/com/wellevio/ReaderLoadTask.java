/*
 * Fetches a chapter through BookApi.getChapter and forwards it to DownloadManager.handleResult
 * with the stored context and index. While this runs, manager.running is true. An AppException is
 * printed and sent to notifyError with code 1, and running is reset at the end.
 */
package com.wellevio;

import android.content.Context;

import com.book.sdk.BookApi;
import com.b.a.order.LoginResult;
import com.b.a.order.ParseResult;
import com.wellevio.task.BaseTask;

/**
 * Task that loads a chapter and hands the result to the download manager.
 */
class ReaderLoadTask extends BaseTask {

    ReaderLoadTask(DownloadManager manager, String c, Context ctx, int index) {
        super(c);
        this.manager = manager;
        this.context = ctx;
        this.i = index;
    }

    final DownloadManager manager;
    final Context context;
    final int i;

    @Override
    protected void execute() {
        try {
            manager.running = true;
            // Both string arguments are constants, so every run of this task requests the same
            // chapter; the index i does not affect the request.
            ParseResult dresult = BookApi.getChapter("382312165", "382445549");
            // Only a LoginResult reaches handleResult; a null or any other ParseResult is dropped
            // without calling notifyError.
            if (dresult != null && dresult instanceof LoginResult) {
                manager.handleResult(context, (LoginResult) dresult, i);
            }
        } catch (AppException e) {
            e.printStackTrace();
            manager.notifyError(1, e.getMessage());
        }

        // The flag is reset both after a normal return and after a caught AppException.
        manager.running = false;
    }

}
