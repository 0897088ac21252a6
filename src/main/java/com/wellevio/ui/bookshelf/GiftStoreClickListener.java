/*
 * Opens the bookstore's StoreMain screen on top of the gift screen, which stays open.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;

import com.wellevio.ui.bookstore.StoreMain;

class GiftStoreClickListener implements View.OnClickListener
{
    final GiftActivity owner;
    
    GiftStoreClickListener(GiftActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent =new Intent(owner, StoreMain.class);
	    owner.startActivity(intent);
    }
}
