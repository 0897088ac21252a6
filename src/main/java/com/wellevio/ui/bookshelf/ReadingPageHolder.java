/*
 * Plain holder tying a name, a URL and a DialogCallback to the reading activity; it has no
 * behavior beyond storing them.
 */
package com.wellevio.ui.bookshelf;

import com.wellevio.view.DialogCallback;

public class ReadingPageHolder {
    public ReadingPageHolder(OnlineReadingActivity activity, String name, String url, DialogCallback view) {
        this.activity = activity;
        this.name = name;
        this.url = url;
        this.view = view;
    }

    final OnlineReadingActivity activity;
    String name;
    String url;
    DialogCallback view;
}
