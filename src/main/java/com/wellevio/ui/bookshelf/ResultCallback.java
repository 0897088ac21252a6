/*
 * Callback that reports whether a login succeeded, along with the Context it happened in.
 */
package com.wellevio.ui.bookshelf;

import android.content.Context;

public interface ResultCallback {
    public void onLoginResult(Context activity,boolean result);
}
