/*
 * Closes the contents screen and plays the left-move animations; overridePendingTransition is
 * called right after finish so it applies to this exit.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.AnimRes;

class ContentsBackClickListener implements View.OnClickListener
{
    final OnlineContentsActivity owner;
    
    ContentsBackClickListener(OnlineContentsActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        owner.finish();
        owner.overridePendingTransition(AnimRes.boyi_move_left_in, AnimRes.boyi_move_left_out);
    }
    
}
