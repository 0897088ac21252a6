/*
 * Timer task that asks BookshelfFragment to check books for updates on each run; XyServices
 * schedules it at once and then every three hours.
 */
package com.xn.xiaoyan.services;

import com.wellevio.ui.bookshelf.BookshelfFragment;

import java.util.TimerTask;

class BookshelfRefreshTask extends TimerTask {
    final XyServices services;
    BookshelfRefreshTask(XyServices services) {
        this.services = services;
    }
    @Override
    public void run() {
        BookshelfFragment.checkBookUpdates();
    }
}
