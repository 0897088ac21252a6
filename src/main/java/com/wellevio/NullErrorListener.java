package com.wellevio;

import com.wellevio.library.volley.aa;
import com.wellevio.library.volley.u_2;

/**
 * Error callback that drops every failure without logging.
 */
final class NullErrorListener implements u_2 {
    NullErrorListener() {
    }

    @Override
    public void onErrorResponse(aa error) {
    }
}
