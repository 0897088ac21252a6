/*
 * Dismisses the gift dialog on any touch of the view it is attached to. It returns true, consuming
 * every touch so the view gets no further handling.
 */
package com.wellevio.ui.bookshelf;

import android.view.MotionEvent;
import android.view.View;

class GiftTouchDismissListener implements View.OnTouchListener
{
    final GiftActivity owner;
    
    GiftTouchDismissListener(GiftActivity activity)
    {
        owner = activity;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1)
    {
	    if (owner.giftDialog != null && owner.giftDialog.isShowing()) {
			owner.giftDialog.dismiss();
		}
	    return true;
    }
    
}
