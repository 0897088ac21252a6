/*
 * Leaves bookshelf edit mode when clicked, handing the whole change to the fragment's setEditMode.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

class ClickEditCancelListener implements View.OnClickListener {
    final BookshelfFragment owner;

    ClickEditCancelListener(BookshelfFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.setEditMode(false);
    }
}
