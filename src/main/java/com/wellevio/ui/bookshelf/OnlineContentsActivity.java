package com.wellevio.ui.bookshelf;

import android.app.Activity;

/**
 * The catalogue of a book. It is opened with the "BookItem" extra from the reader's catalogue
 * button; its chapter list joins with the catalogue's own work.
 */
public class OnlineContentsActivity extends Activity {
}
