/*
 * Opens LocalSearchActivity from the store screen. overridePendingTransition is called right after
 * startActivity so the boyi_move_right animations apply to that launch.
 */
package com.wellevio.ui.bookstore;

import android.content.Intent;
import android.view.View;

import com.wellevio.AnimRes;

class SearchOpenClickListener implements View.OnClickListener {
    final StoreMain owner;

    SearchOpenClickListener(StoreMain storemain) {
    	owner = storemain;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(owner.getApplicationContext(), LocalSearchActivity.class);
        owner.startActivity(intent);
        owner.overridePendingTransition(AnimRes.boyi_move_right_in, AnimRes.boyi_move_right_out);
    }
}
