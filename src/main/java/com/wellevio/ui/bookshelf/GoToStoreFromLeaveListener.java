/*
 * Click handler used when the book is already shelved and the reader came from the store. It hides
 * the dialog if it is showing, starts StoreMain and finishes the reader.
 */
package com.wellevio.ui.bookshelf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.wellevio.ui.bookstore.StoreMain;

class GoToStoreFromLeaveListener implements View.OnClickListener {
    final ReadingChapterController owner;
    final AlertDialog dialog;

    GoToStoreFromLeaveListener(ReadingChapterController owner, AlertDialog dialog) {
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
        // finish() follows startActivity, so the reader is removed and does not stay beneath the
        // store screen.
        owner.activity2.finish();
    }
}
