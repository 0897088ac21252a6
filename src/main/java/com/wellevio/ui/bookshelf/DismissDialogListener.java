package com.wellevio.ui.bookshelf;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click handler for the dialog's close icon. It only dismisses the dialog when it is non-null and
 * showing, and leaves the reader activity and the book untouched.
 */
class DismissDialogListener implements View.OnClickListener {
    final ReadingChapterController owner;
    final AlertDialog dialog;

    DismissDialogListener(ReadingChapterController owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
