package com.wellevio.ui.bookshelf;

import android.app.Activity;

/**
 * The online reader. It opens a book passed as the "BookItem" extra; its pages, chapters and
 * settings join with the reader's own work.
 */
public class OnlineReadingActivity extends Activity {
}
