/*
 * Opens the book detail screen for the first recommendation slot and closes the reading menu.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;

import com.wellevio.ui.bookstore.BookDetail;

class OpenBookClick0 implements View.OnClickListener {
    OpenBookClick0(RecommendUpdater updater) {
        this.updater = updater;
    }

    final RecommendUpdater updater;

    @Override
    public void onClick(View v) {
        // The index is read when the cover is clicked, so a later refresh changes which book
        // opens.
        String randomBook = (String) updater.loader.activity.recommendLinks.get(updater.loader.activity.randomIndexes[0]);
        // The id is the text between the last "/" and the last "?": "img/c.jpg/88?Book!Writer"
        // gives "88".
        String bid = randomBook.substring(randomBook.lastIndexOf("/") + 1, randomBook.lastIndexOf("?"));
        Intent intent = new Intent(updater.loader.activity, BookDetail.class);
        intent.putExtra("bid", bid);
        updater.loader.activity.startActivity(intent);
        updater.loader.activity.closeMenu();
    }
}
