/*
 * Runnable that reloads the shelf's books through the fragment, passing false.
 */
package com.wellevio.ui.bookshelf;

class RefreshRunnable implements Runnable {
    final BookshelfFragment owner;

    RefreshRunnable(BookshelfFragment owner) {
        this.owner = owner;

    }

	public void run() {
		owner.loadBooks(false);
	}
}
