/*
 * Turns the fragment's current selection into a list of positions and asks the fragment to delete
 * them. Before deleting, it hides the delete bar and turns sorting off. With nothing selected, it
 * only shows a toast.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import java.util.ArrayList;

class DeleteSelectedListener implements View.OnClickListener {
    final BookshelfFragment owner;

    DeleteSelectedListener(BookshelfFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.deletePositions = new ArrayList<Integer>();
        if (owner.selectedPositions.size() > 0) {
            for (int i = 0; i < owner.selectedPositions.size(); i++) {
                // Only the keys of selectedPositions are used, each taken as a grid position.
                final int position = owner.selectedPositions.keyAt(i);
                owner.deletePositions.add(position);
            }
            BookshelfFragment.deleteBar.setVisibility(View.GONE);
            owner.canSort = false;
            owner.deleteBooks(owner.deletePositions);
        } else {
            owner.showToast("你没有选择任何书籍");
        }

    }
}
