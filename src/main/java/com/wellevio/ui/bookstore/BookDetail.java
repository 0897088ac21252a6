package com.wellevio.ui.bookstore;

import android.app.Activity;

/**
 * A book's detail screen, written in full by the bookstore's work; only its name is here, for
 * the search's links to it.
 */
public class BookDetail extends Activity {
}
