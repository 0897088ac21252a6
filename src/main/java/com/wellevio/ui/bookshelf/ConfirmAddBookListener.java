/*
 * Click handler for the "add to shelf" button when the reader was opened from the store and the
 * book is not yet shelved. It stamps lastReadTime, sets the book's id from the activity and stores
 * the book. It then sends notifier code 262166, saves the reading positions, closes the dialog and
 * finishes the reader.
 */
package com.wellevio.ui.bookshelf;

import android.app.AlertDialog;
import android.view.View;

import com.wellevio.AppManager;

class ConfirmAddBookListener implements View.OnClickListener {
    final ReadingChapterController owner;
    final AlertDialog dialog;

    ConfirmAddBookListener(ReadingChapterController owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //添加书籍到书柜
        owner.activity2.book.lastReadTime = System.currentTimeMillis(); 
        owner.activity2.book.bookId = owner.activity2.bookId;
        AppManager.getBookDb().addBook(owner.activity2.book);

        AppManager.getNotifier().send(262166);
        //数据库更新可读状态  
        AppManager.getBookDb().updateReadProgress(owner.activity2.bookId, owner.activity2.book.lastChapterPos, owner.activity2.book.lastPosition);
        
        // The dialog is only dismissed when it exists and is still on screen; finishing happens in
        // every case.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        
        owner.activity2.finish();
    }
}
