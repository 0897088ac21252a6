/*
 * Callback interface that reports a newly selected index as an int.
 */
package com.wellevio.ui.bookstore;

public interface IndexChangeListener {
    void onIndexChanged(int index);
}
