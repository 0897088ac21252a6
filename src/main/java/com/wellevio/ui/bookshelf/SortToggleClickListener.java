package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.DrawableRes;

class SortToggleClickListener implements View.OnClickListener
{
    final OnlineContentsActivity owner;
    
    SortToggleClickListener(OnlineContentsActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        // hasNetwork doubles as the sort direction, where true means ascending.
        // ChapterItemClickListener reverses tapped positions when it is false.
        owner.hasNetwork = !owner.hasNetwork;
        owner.sorter.setAscending(owner.hasNetwork);
        if (owner.hasNetwork)
        {
            owner.sortLabel.setText("正序章节");
            owner.spinnerView.setBackgroundResource(DrawableRes.boy_dirctory_spinner);
        }
        else
        {
            owner.sortLabel.setText("逆序章节");
            owner.spinnerView.setBackgroundResource(DrawableRes.boy_dirctory_spinner_up);
        }
    }
}
