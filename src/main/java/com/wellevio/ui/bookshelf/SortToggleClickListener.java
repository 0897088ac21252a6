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
        // ascending is the sort direction: true lists the chapters from the first.
        // ChapterItemClickListener reverses tapped positions when it is false.
        owner.ascending = !owner.ascending;
        owner.adapter.setAscending(owner.ascending);
        if (owner.ascending)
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
