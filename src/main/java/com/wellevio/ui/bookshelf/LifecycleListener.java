package com.wellevio.ui.bookshelf;

import android.content.Context;

/**
 * Told of each resume and pause: 1 and 2 an activity's, 3 and 4 a fragment's.
 */
public interface LifecycleListener {
    /**
     * The state uses the numbering 1 to 4 given above.
     */
    void onLifecycle(Context context, int state);
}
