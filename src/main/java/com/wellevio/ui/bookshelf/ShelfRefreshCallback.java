package com.wellevio.ui.bookshelf;

import com.wellevio.ui.storeutil.RefreshCallback;

/**
 * Reloads the shelf's books without the progress dialog, then puts the pull header away.
 */
class ShelfRefreshCallback
  implements RefreshCallback
{
  final BookshelfFragment owner;

  ShelfRefreshCallback(BookshelfFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onRefresh() {
    // false: the pull header is the only loading sign during this reload.
    this.owner.loadBooks(false);
    this.owner.refreshView.refresh();
  }
}
