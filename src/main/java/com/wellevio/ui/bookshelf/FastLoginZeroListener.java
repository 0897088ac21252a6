/*
 * Sends loginFast = 0, the free-trial choice, back under result code 131092 and closes the screen;
 * the intent carries only that extra.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;

class FastLoginZeroListener implements View.OnClickListener
{
    final OneKeyFastActivity owner;
    
    FastLoginZeroListener(OneKeyFastActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent i = new Intent(owner, OnlineReadingActivity.class);
        i.putExtra("loginFast", 0);// 0表示免费试读
        owner.setResult(131092, i);
        owner.finish();
    }
    
}
