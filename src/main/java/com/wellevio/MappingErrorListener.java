package com.wellevio;

import com.wellevio.library.volley.aa;
import com.wellevio.library.volley.u_2;
import com.wellevio.util.Logger;

/**
 * Only logs that the mapping request failed; local mappings stay as they are.
 */
final class MappingErrorListener implements u_2 {
    MappingErrorListener() {
    }

    @Override
    public void onErrorResponse(aa error) {
        Logger.debug("appdata", "请求映射表失败");
    }
}
