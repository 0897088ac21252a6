/*
 * Passes the banner link to the app's link opener when the handler runs it, printing and
 * swallowing any exception thrown.
 */
package com.wellevio.ui.bookshelf;

import com.wellevio.AppManager;

class LinkOpenRunnable implements Runnable {
    final LinkClickListener owner;

    LinkOpenRunnable(LinkClickListener listener) {
        this.owner = listener;
    }

    public void run() {
        try {
            AppManager.openLink(3, 2, owner.owner.bannerItem.link,owner.owner.activity, "", "");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
