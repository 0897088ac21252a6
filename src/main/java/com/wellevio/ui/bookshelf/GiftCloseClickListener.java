/*
 * Records through AppManager.setShowGift that the gift page should not be shown, then closes the
 * activity.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.AppManager;

class GiftCloseClickListener implements View.OnClickListener
{
    final GiftActivity owner;
    
    GiftCloseClickListener(GiftActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        AppManager.setShowGift(owner, false); // 设置是否显示礼包页
        owner.finish();
    }

}
