package com.wellevio.ui.bookstore;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.wellevio.model.StoreBook;

import java.util.List;

/**
 * Opens the detail screen for a search result; position indexes the listed books directly.
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;
    private final List books;

    SearchResultItemClickListener(Activity activity, List books) {
        this.activity = activity;
        this.books = books;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StoreBook book = (StoreBook) books.get(position);
        Intent it = new Intent(activity, BookDetail.class);
        // An empty default means the book is not mapped.
        String mappedId = activity.getSharedPreferences("bidMapTable", Activity.MODE_PRIVATE).getString(book.bookId, "");

        // books mapped in bidMapTable that did not come from the local search get the "-s" suffix
        if (!TextUtils.isEmpty(mappedId) && !book.isLocal) {
            // Example: book 123 mapped and found online is opened as "123-s".
            it.putExtra("bid", book.bookId + "-s");
        } else {
            it.putExtra("bid", book.bookId);
        }
        activity.startActivity(it);
    }
}
