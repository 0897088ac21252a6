package com.wellevio.ui.bookshelf;

import android.view.View;

/**
 * Leaves batch mode and resets the grid adapter to redraw.
 */
class CancelSelectionListener implements View.OnClickListener {
    final BookshelfFragment owner;

    /** 取消批量管理 */
    CancelSelectionListener(BookshelfFragment instance1) {
        this.owner = instance1;
    }

	public void onClick(View v) {
		BookshelfFragment.adapter.setEditMode(false);
		owner.bookGrid.setAdapter(BookshelfFragment.adapter);		
	}
}
