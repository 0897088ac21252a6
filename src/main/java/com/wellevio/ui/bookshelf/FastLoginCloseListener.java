/*
 * Closes the fast-login screen without setting a result, so no login choice is sent back.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

class FastLoginCloseListener implements View.OnClickListener
{
    final OneKeyFastActivity owner;
    
    FastLoginCloseListener(OneKeyFastActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        owner.finish();// 不登陆 直接关闭
    }
}
