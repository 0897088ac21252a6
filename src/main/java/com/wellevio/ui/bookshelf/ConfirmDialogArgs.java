/*
 * Bundles a dialog's title, message and callback; ContentsHandler builds one with empty strings
 * and reads only its callback.
 */
package com.wellevio.ui.bookshelf;

import com.wellevio.view.DialogCallback;

class ConfirmDialogArgs {
    String title;
    String message;
    DialogCallback callback;
    final OnlineContentsActivity owner;

    public ConfirmDialogArgs(OnlineContentsActivity activity, String title, String message, DialogCallback callback) {
        super();
        owner = activity;
        this.title = title;
        this.message = message;
        this.callback = callback;
    }
}
