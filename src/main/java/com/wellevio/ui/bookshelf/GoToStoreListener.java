/*
 * Click handler for the store button when the book is not shelved and the reader came from the
 * store. It closes the dialog if it is showing, opens StoreMain and finishes the reader without
 * adding the book.
 */
package com.wellevio.ui.bookshelf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.wellevio.ui.bookstore.StoreMain;

class GoToStoreListener implements View.OnClickListener {
    final ReadingChapterController owner;
    final AlertDialog dialog;

    GoToStoreListener(ReadingChapterController owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 跳入书城
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        Intent intent = new Intent(owner.activity2, StoreMain.class);
        owner.activity2.startActivity(intent);
        // Finishing after startActivity takes the reader out of the task, so going back from the
        // store does not return to it.
        owner.activity2.finish();
    }
}
