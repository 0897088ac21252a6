/*
 * Sends loginFast = 2 back under result code 131092, the same code the other choices use, so the
 * caller tells them apart by the extra alone.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;

class FastLoginTwoListener implements View.OnClickListener
{
    final OneKeyFastActivity owner;
    
    FastLoginTwoListener(OneKeyFastActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent i = new Intent(owner, OnlineReadingActivity.class);
        i.putExtra("loginFast", 2);// 2表示登录自动购买章节
        owner.setResult(131092, i);
        owner.finish();
    }
}
