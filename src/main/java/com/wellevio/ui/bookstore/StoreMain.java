package com.wellevio.ui.bookstore;

import android.app.Activity;

/**
 * The bookstore. Placeholder for the shelf to start; its tabs, pages and search join with the
 * store's own work.
 */
public class StoreMain extends Activity {
}
