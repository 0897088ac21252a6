package com.wellevio.ui.bookshelf;

import com.wellevio.ui.storeutil.RefreshCallback;

/**
 * Clears the fragment's loading flag, then refreshes the store view.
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
    BookshelfFragment.setLoading(this.owner, false);
    this.owner.storeView.refresh();
  }
}
