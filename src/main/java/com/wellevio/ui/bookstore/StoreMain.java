package com.wellevio.ui.bookstore;

import android.app.Activity;

/**
 * The bookstore. The reader's leave dialog opens it; its pages join with the bookstore's own
 * work.
 */
public class StoreMain extends Activity {
}
