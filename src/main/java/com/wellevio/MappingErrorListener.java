/*
 * Volley error listener for the mapping-table request that only writes a debug line, so the stored
 * mappings stay unchanged.
 */
package com.wellevio;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wellevio.util.Logger;

final class MappingErrorListener implements Response.ErrorListener {
    MappingErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.debug("appdata", "请求映射表失败");
    }
}
