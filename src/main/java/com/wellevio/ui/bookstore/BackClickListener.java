package com.wellevio.ui.bookstore;

import android.app.Activity;
import android.view.View;

import com.wellevio.AnimRes;

/**
 * Closes the store, or a keyword's book list, with a slide-to-the-left transition.
 */
class BackClickListener implements View.OnClickListener {


    final Activity owner;

    BackClickListener(Activity storemain) {
        owner = storemain;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
        owner.overridePendingTransition(AnimRes.boyi_move_left_in, AnimRes.boyi_move_left_out);
    }
}
