package com.wellevio.ui.bookstore;

import android.app.Activity;

/**
 * A book's detail page, opened with the "bid" extra. Placeholder for the shelf to start; its
 * content joins with the store's own work.
 */
public class BookDetail extends Activity {
}
