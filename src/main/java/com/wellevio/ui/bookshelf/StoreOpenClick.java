package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;

import com.wellevio.ui.bookstore.StoreMain;

/**
 * Opens the book store from the bookshelf fragment through its host activity.
 */
class StoreOpenClick implements View.OnClickListener {
    StoreOpenClick(BookshelfFragment activity) {
        this.activity = activity;
    }

    final BookshelfFragment activity;

    @Override
    public void onClick(View v) {
        android.support.v4.app.FragmentActivity hostActivity = (android.support.v4.app.FragmentActivity) activity.hostActivity;
        Intent intent = new Intent(activity.hostActivity, StoreMain.class);
        activity.hostActivity.startActivity(intent);
    }
}
