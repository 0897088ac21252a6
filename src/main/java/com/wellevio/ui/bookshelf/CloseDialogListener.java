/*
 * Click handler that leaves the reader. It stamps the book's last read time, sends notifier event
 * 262166 and saves the chapter and position to the book database. It then dismisses the dialog if
 * it is showing and finishes the activity.
 */
package com.wellevio.ui.bookshelf;

import android.app.AlertDialog;
import android.view.View;

import com.wellevio.AppManager;

class CloseDialogListener implements View.OnClickListener
{
  final ReadingChapterController owner;
  final AlertDialog dialog;

  CloseDialogListener(ReadingChapterController owner, AlertDialog dialog)
  {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    owner.activity2.book.lastReadTime = System.currentTimeMillis();
    AppManager.getNotifier().send(262166);
    AppManager.getBookDb().updateReadProgress(this.owner.activity2.bookId, this.owner.activity2.book.lastChapterPos, this.owner.activity2.book.lastPosition);
    if ((this.dialog != null) && (this.dialog.isShowing()))
      this.dialog.dismiss();
    this.owner.activity2.finish();
  }
}
