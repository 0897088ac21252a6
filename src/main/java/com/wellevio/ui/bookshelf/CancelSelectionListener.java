/*
 * Leaves batch management by turning off the shared adapter's edit mode and attaching the adapter
 * again so the grid rebuilds its cells.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

class CancelSelectionListener implements View.OnClickListener {
    final BookshelfFragment owner;

    /** 取消批量管理 */
    CancelSelectionListener(BookshelfFragment fragment) {
        this.owner = fragment;
    }

	public void onClick(View v) {
		BookshelfFragment.adapter.setEditMode(false);
		owner.bookGrid.setAdapter(BookshelfFragment.adapter);		
	}
}
