/*
 * On click, calls AppManager.exit with the store screen and true, then finishes that screen;
 * BackToShelfClickListener passes false instead.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

import com.wellevio.AppManager;

class ExitAppClickListener implements View.OnClickListener {
    final StoreMain owner;

    ExitAppClickListener(StoreMain storemain) {
        owner = storemain;
    }

    @Override
    public void onClick(View view) {
        AppManager.exit(owner, true);
        owner.finish();
    }
}
