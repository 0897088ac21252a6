/*
 * Opens the font list screen with the extra "type" set to 2 and logs the activity's fontListType
 * first; the reading activity is not finished.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;

import com.wellevio.font.ListActivity;
import com.wellevio.util.Logger;

class OpenFontListClick implements View.OnClickListener {
    OpenFontListClick(OnlineReadingActivity activity) {
        this.activity = activity;
    }

    final OnlineReadingActivity activity;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ListActivity.class);
        intent.putExtra("type", 2);
        Logger.info("打开字体列表-------", "" + activity.fontListType);
        activity.startActivity(intent);
    }
}
