package com.wellevio.ui.bookstore;

import android.view.View;

import com.wellevio.AnimRes;

/**
 * Closes the store screen with a slide-to-the-left transition.
 */
class BackClickListener implements View.OnClickListener {


    final StoreMain owner;

    BackClickListener(StoreMain storemain) {
        owner = storemain;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
        owner.overridePendingTransition(AnimRes.boyi_move_left_in, AnimRes.boyi_move_left_out);
    }
}
