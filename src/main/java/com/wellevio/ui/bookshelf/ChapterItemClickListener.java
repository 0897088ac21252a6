/*
 * Opens the tapped chapter from the online contents list. When the list is shown in reverse, the
 * tapped row is first turned into a chapter index. The index and book id are saved in the
 * activity's bookInfo. Then either OnlineReadingActivity is started or BookLoader opens the book,
 * and the contents screen closes unless keepOpen is set.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellevio.util.BookLoader;

class ChapterItemClickListener implements AdapterView.OnItemClickListener
{
    final OnlineContentsActivity owner;
    
    ChapterItemClickListener(OnlineContentsActivity activity)
    {
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // 逆序显示时换算成正序位置
        if(!owner.ascending){
            // ascending is the sort flag set by SortToggleClickListener. With 50 rows, tapped row
            // 0 maps to chapter 49.
            position=parent.getAdapter().getCount()-1-position;
        }
        
        owner.bookInfo.lastChapterPos = position;
        owner.bookInfo.bookId = owner.bookId;
        // The read offset inside the chosen chapter is reset to 0.
        owner.bookInfo.lastPosition = 0;
        
        owner.hasOpenedChapter = true; 
         if (owner.openReader) {
             Intent intent = new Intent(owner,
             OnlineReadingActivity.class);
             intent.putExtra("position", position);
             intent.putExtra("BookItem", owner.bookInfo);
             if(owner.openReader) {
                 intent.putExtra("comeDire", true);
             }
             owner.startActivity(intent);
         } else {
             BookLoader.openBook(owner.bookInfo, owner,
             true);
         }
        if (!owner.keepOpen) {
            owner.finish();
        }
    }
    
}
