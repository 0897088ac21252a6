/*
 * Opens the book detail screen for the second recommendation slot, index 1 of randomIndexes, then
 * closes the reading menu.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;

import com.wellevio.ui.bookstore.BookDetail;

class OpenBookClick1 implements View.OnClickListener {
        OpenBookClick1(RecommendUpdater updater) {
            this.updater = updater;
        }

        final RecommendUpdater updater;

        @Override
        public void onClick(View v) {
            String randomBook = (String) updater.loader.activity.recommendLinks.get(updater.loader.activity.randomIndexes[1]);
            // The id is the text between the last "/" and the last "?", so
            // "img/c.jpg/88?Book!Writer" yields "88".
            String bid = randomBook.substring(randomBook.lastIndexOf("/") + 1, randomBook.lastIndexOf("?"));
            Intent intent = new Intent(updater.loader.activity, BookDetail.class);
            intent.putExtra("bid", bid);
            // BookDetail receives the id under the extra key "bid"; the menu is closed only after
            // the start request.
            updater.loader.activity.startActivity(intent);
            updater.loader.activity.closeMenu();
        }
    }
