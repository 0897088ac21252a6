/*
 * Click handler that puts the book open in the reader onto the shelf and then leaves the reader.
 * It stamps lastReadTime, copies the activity's bookId onto the book and stores it. It then sends
 * notifier code 262166 and saves the chapter and in-chapter positions. Last, it closes the dialog
 * and finishes the activity.
 */
package com.wellevio.ui.bookshelf;

import android.app.AlertDialog;
import android.view.View;

import com.wellevio.AppManager;
import com.wellevio.util.Logger;

class AddBookAndExitListener implements View.OnClickListener {
    final ReadingChapterController owner;
    final AlertDialog dialog;

    AddBookAndExitListener(ReadingChapterController owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //添加书籍到书柜
        owner.activity2.book.lastReadTime = System.currentTimeMillis(); // 设置当前时间
        // The activity's bookId replaces the book's own id, so addBook and the later
        // updateReadProgress call use the same key.
        owner.activity2.book.bookId = owner.activity2.bookId;
        AppManager.getBookDb().addBook(owner.activity2.book);

        Logger.debug("新添加的书籍章节数为", owner.activity2.book.totalCount + ">>>>>>>");
        AppManager.getNotifier().send(262166);
        AppManager.getBookDb().updateReadProgress(owner.activity2.bookId, owner.activity2.book.lastChapterPos, owner.activity2.book.lastPosition);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Runs even when the dialog is null or already hidden, so the reader always closes after
        // saving.
        owner.activity2.finish();
    }
}
