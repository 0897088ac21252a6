package com.wellevio.ui.bookshelf;

import android.view.View;
import android.view.WindowManager;

/**
 * Closes the control panels and returns the window to fullscreen when the settings popup is not
 * showing.
 */
class FullscreenToggleClick implements View.OnClickListener {
    FullscreenToggleClick(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    final OnlineReadingActivity activity;

    @Override
    public void onClick(View v) {
        activity.closePanels();
        // Fullscreen is only reapplied while the settings popup is closed.
        if (!activity.settingsPopup.isShowing()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
