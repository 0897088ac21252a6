/*
 * On click, calls AppManager.exit with the store screen and false, then finishes that screen;
 * ExitAppClickListener passes true instead.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

import com.wellevio.AppManager;

class BackToShelfClickListener implements View.OnClickListener {
    final StoreMain owner;

    BackToShelfClickListener(StoreMain storemain) {
        owner = storemain;
    }

    @Override
    public void onClick(View view) {
        AppManager.exit(owner, false);
        owner.finish();
    }
}
