/*
 * Holds the views of one book row (a network-loaded cover, description, author and title) together
 * with the activity that created the holder.
 */
package com.wellevio.ui.bookstore;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.wellevio.view.BaseActivity;

class BookItemHolder {
    NetworkImageView cover;
    TextView descriptionView;
    TextView authorView;
    TextView titleView;
    final BaseActivity activity;

    BookItemHolder(BaseActivity localsearchactivity) {
    	activity = localsearchactivity;
    }
}
