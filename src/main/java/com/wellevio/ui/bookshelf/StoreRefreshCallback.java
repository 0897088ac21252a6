package com.wellevio.ui.bookshelf;

import com.wellevio.ui.storeutil.RefreshCallback;

/**
 * Reloads the shelf's books without the progress dialog, then puts the pull header away.
 */
class StoreRefreshCallback
  implements RefreshCallback
{
  final BookshelfFragment owner;

  StoreRefreshCallback(BookshelfFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onRefresh() {
    this.owner.loadBooks(false);
    this.owner.storeView.refresh();
  }
}
