package com.wellevio.ui.bookstore;

import android.app.Activity;

/**
 * The bookstore screen, written in full by the bookstore's work; only its name is here, for the
 * search's link to it.
 */
public class StoreMain extends Activity {
}
