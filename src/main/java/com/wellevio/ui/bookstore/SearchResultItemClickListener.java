package com.wellevio.ui.bookstore;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.wellevio.model.StoreBook;

/**
 * Opens the detail screen for a search result; position indexes searchResults directly.
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final LocalSearchActivity activity;

    SearchResultItemClickListener(LocalSearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StoreBook book = (StoreBook) activity.searchResults.get(position);
        Intent it = new Intent(activity, BookDetail.class);
        // An empty default means the book is not mapped.
        String s = activity.getSharedPreferences("bidMapTable", Activity.MODE_PRIVATE).getString(book.bookId, "");

        // books mapped in bidMapTable that did not come from the local search get the "-s" suffix
        if (!TextUtils.isEmpty(s) && !book.isLocal) {
            // Example: book 123 mapped and found online is opened as "123-s".
            it.putExtra("bid", book.bookId + "-s");
        } else {
            it.putExtra("bid", book.bookId);
        }
        activity.startActivity(it);
    }
}
