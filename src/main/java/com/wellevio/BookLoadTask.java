/*
 * Runnable that opens a book through AppManager.openBook with both numbers 0 and an empty string,
 * printing and swallowing any exception.
 */
package com.wellevio;

import android.content.Context;

final class BookLoadTask implements Runnable {
    final Context context;
    final String bookId;

    BookLoadTask(String bookId, Context context) {
        this.bookId = bookId;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            AppManager.openBook(this.bookId, 0, 0, this.context, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
