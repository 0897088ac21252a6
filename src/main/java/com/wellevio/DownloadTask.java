/*
 * Passes a result supplied at construction to DownloadManager.handleResult, together with the
 * stored context and index. While the handler runs, manager.running is true. An AppException is
 * printed and forwarded to notifyError with code 1, and running is cleared afterwards.
 */
package com.wellevio;

import android.content.Context;

import com.b.a.order.LoginResult;
import com.wellevio.task.BaseTask;

/**
 * Task that hands an already loaded result to the download manager.
 */
class DownloadTask extends BaseTask {

    DownloadTask(DownloadManager manager, String c, Context ctx, LoginResult order, int index) {
        super(c);
        this.manager = manager;
        this.context = ctx;
        this.dresult = order;

        this.i = index;
    }

    final DownloadManager manager;
    final Context context;
    final LoginResult dresult;
    final int i;

    @Override
    protected void execute() {
        try {
            manager.running = true;
            manager.handleResult(context, dresult, i);
        } catch (AppException e) {
            e.printStackTrace();
            manager.notifyError(1, e.getMessage());
        }

        // This line runs after a normal return and after a caught AppException alike.
        manager.running = false;
    }

}
