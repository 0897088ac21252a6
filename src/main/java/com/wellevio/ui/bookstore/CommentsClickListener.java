/*
 * On click, opens BookDetailpinglun for the shown book, passing its bookId as 'bid' and the
 * heading '更多评论' as 'word'.
 */
package com.wellevio.ui.bookstore;

import android.content.Intent;
import android.view.View;

class CommentsClickListener implements View.OnClickListener {
    final BookDetail owner;

    CommentsClickListener(BookDetail bookdetail) {
        owner = bookdetail;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(owner, BookDetailpinglun.class);
		intent.putExtra("bid", owner.bookId);
		intent.putExtra("word", "更多评论");
        // 进入更多书评页面
        owner.startActivity(intent);
    }
}
