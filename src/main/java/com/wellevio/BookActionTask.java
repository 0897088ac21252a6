/*
 * Runnable that calls AppManager.bookAction with its stored context, book id and chapter id, then
 * prints and swallows any exception.
 */
package com.wellevio;

import android.content.Context;

final class BookActionTask implements Runnable {
    final Context context;
    final String bookId;
    final String chapterId;

    BookActionTask(Context context, String bookId, String chapterId) {
        this.context = context;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    @Override
    public void run() {
        try {
            AppManager.bookAction(this.context, this.bookId, this.chapterId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
