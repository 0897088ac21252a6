/*
 * While keywordRefreshEnabled is set, each click takes the last-shown keywords out of keywordPool,
 * passes the pool to updateKeywords, and records that batch in removedKeywordGroups. Once the pool
 * has 10 or fewer left, the latest batch and every recorded batch go back into the pool and the
 * record is cleared. For example, with a pool of 30 and 10 shown, the first click leaves 20 and
 * records one batch; the second leaves 10, then restores both batches, back to 30.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

import com.wellevio.util.Logger;

import java.util.Collection;
import java.util.Vector;

class KeywordRestoreClickListener implements View.OnClickListener {
    final LocalSearchActivity activity;

    KeywordRestoreClickListener(LocalSearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        if (activity.keywordRefreshEnabled) {

            boolean move = false;
            Vector shownKeywords = activity.keywordsView.getKeywords();
            Vector lastShown = new Vector();

            // lastShown holds its own copy of the elements, so it keeps the old batch whatever
            // later happens to the vector from getKeywords.
            lastShown.addAll(shownKeywords);
            Logger.debug("上次显示总数：", "" + shownKeywords.size() + shownKeywords.toString());


            Logger.debug("key总数：", "" + activity.keywordPool.size() + activity.keywordPool.toString());

            // take the keywords shown last time out of the pool
            if (activity.keywordPool.size() > shownKeywords.size()) {
                // Removal happens only while the pool is larger than the shown set, and move
                // records whether it happened.
                activity.keywordPool.removeAll(activity.keywordsView.getKeywords());
                move = true;
            }

            activity.updateKeywords(activity.keywordPool);
            Logger.debug("key移除上次后总数：", "" + activity.keywordPool.size() + activity.keywordPool.toString());
            if (activity.keywordPool.size() > 10) {

                Vector copy = new Vector();
                copy.addAll(lastShown);
                Logger.debug("上次移除的加到移除序列：", "" + copy.size() + copy.toString());
                activity.removedKeywordGroups.add(copy);

            } else {

                // the pool is running low: put every removed group back
                Logger.debug("移除序列长度：", "" + activity.removedKeywordGroups.size());
                // The latest batch is added back only if it was removed above, so keywords that
                // stayed in the pool are not added twice.
                if (move) {
                    activity.keywordPool.addAll(lastShown);
                }
                for (int i = 0; i < activity.removedKeywordGroups.size(); i++) {
                    activity.keywordPool.addAll((Collection) activity.removedKeywordGroups.get(i));
                }
                activity.removedKeywordGroups.clear();
            }


        }
    }
}
