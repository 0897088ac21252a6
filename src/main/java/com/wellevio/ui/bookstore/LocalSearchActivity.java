package com.wellevio.ui.bookstore;

import android.app.Activity;

/**
 * The store's search screen, opened from the store's search bar; its search joins with the
 * search's own work.
 */
public class LocalSearchActivity extends Activity {
}
