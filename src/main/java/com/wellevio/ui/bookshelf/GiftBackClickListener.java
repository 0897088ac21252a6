/*
 * Closes the gift screen and plays the left-move exit animations, the same ones the contents
 * screen's back button uses.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.AnimRes;

class GiftBackClickListener implements View.OnClickListener
{
    final GiftActivity owner;
    
    GiftBackClickListener(GiftActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        owner.finish();
        owner.overridePendingTransition(AnimRes.boyi_move_left_in, AnimRes.boyi_move_left_out);
    }
    
}
