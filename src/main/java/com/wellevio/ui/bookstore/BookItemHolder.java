package com.wellevio.ui.bookstore;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Holds the views of one search result row.
 */
class BookItemHolder {
    NetworkImageView cover;
    TextView descriptionView;
    TextView authorView;
    TextView titleView;
    final LocalSearchActivity activity;

    BookItemHolder(LocalSearchActivity localsearchactivity) {
    	activity = localsearchactivity;
    }
}
