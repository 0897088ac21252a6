/*
 * Opens BookDetail for the tapped book, passing its bookId as the "bid" extra.
 */
package com.wellevio.ui.bookstore;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellevio.model.StoreBook;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final LocalSearchActivity activity;

    ListItemClickListener(LocalSearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // activity.hotBooks is read at click time, so after a search-type switch repoints it,
        // positions index the newly chosen list.
        StoreBook book = (StoreBook) activity.hotBooks.get(position);
        Intent it = new Intent(activity, BookDetail.class);
        it.putExtra("bid", book.bookId);
        activity.startActivity(it);
    }
}
