/*
 * Runnable that loads a book by id and stores it as AppManager.currentBook. It then updates the
 * book store if the database already has that id, or adds the book otherwise.
 */
package com.wellevio;

import com.wellevio.util.BookLoader;
import com.wellevio.util.Logger;

final class BookUpdateTask implements Runnable {
    final String bookId;

    BookUpdateTask(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public void run() {
        AppManager.currentBook = BookLoader.load(AppManager.context, this.bookId);
        // A null load leaves currentBook null and writes nothing to the store.
        if (AppManager.currentBook != null) {
            if (AppManager.getBookDb().hasBook(this.bookId)) {
                Logger.debug("DB have this book： " + this.bookId, "updata this all");
                Logger.debug("bigimageurl++", AppManager.currentBook.bigCoverUrl);
                AppManager.bookStore.update(AppManager.currentBook);
            } else {
                AppManager.bookStore.addBook(AppManager.currentBook);
            }
        }
    }
}
