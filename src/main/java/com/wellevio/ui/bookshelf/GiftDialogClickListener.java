/*
 * Toggles the gift dialog: it shows the dialog when none was created or the dialog is hidden, and
 * dismisses it when it is showing.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

class GiftDialogClickListener implements View.OnClickListener
{
    final GiftActivity owner;
    
    GiftDialogClickListener(GiftActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.giftDialog == null || !owner.giftDialog.isShowing()) {
		    owner.showGiftDialog();
		} else {
		    owner.giftDialog.dismiss();
		}
    }
    
}
