package com.wellevio.ui.bookshelf;

/**
 * Reloads the shelf with argument false.
 */
class RefreshRunnable implements Runnable {
    final BookshelfFragment owner;

    RefreshRunnable(BookshelfFragment instance1) {
        this.owner = instance1;

    }

	public void run() {
		owner.loadBooks(false);
	}
}
