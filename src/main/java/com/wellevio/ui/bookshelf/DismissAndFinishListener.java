package com.wellevio.ui.bookshelf;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click handler for the decline button when the book is not shelved and the reader came from the
 * store. It dismisses the dialog when present and showing, then finishes the reader without
 * storing the book.
 */
class DismissAndFinishListener implements View.OnClickListener {
    final ReadingChapterController owner;
    final AlertDialog dialog;

    DismissAndFinishListener(ReadingChapterController owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        
        owner.activity2.finish();
    }
}
