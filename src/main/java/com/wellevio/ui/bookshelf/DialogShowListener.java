package com.wellevio.ui.bookshelf;

import android.content.Context;

/**
 * Callback for showing a dialog with a count.
 */
public interface DialogShowListener {
    void onShow(Context context, int num);
}
