package com.wellevio.ui.bookstore;

import android.view.View;

import com.wellevio.AppManager;

/**
 * Leaves the store with a false flag and closes this screen.
 */
class ExitFalseClickListener implements View.OnClickListener {
    final StoreMain owner;

    ExitFalseClickListener(StoreMain storemain) {
        owner = storemain;
    }

    @Override
    public void onClick(View view) {
        AppManager.exit(owner, false);
        owner.finish();
    }
}
