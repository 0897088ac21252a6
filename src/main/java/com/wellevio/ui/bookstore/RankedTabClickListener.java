/*
 * Switches the store screen to the ranked tab. All four icons and labels take their unselected
 * look except this tab's. The selection fields point at this tab, the store panel replaces the
 * fifth panel, and the ranked page replaces the current one.
 */
package com.wellevio.ui.bookstore;

import android.graphics.Color;
import android.view.View;

import com.wellevio.AppManager;
import com.wellevio.ColorRes;
import com.wellevio.DrawableRes;
import com.wellevio.util.Logger;

class RankedTabClickListener implements View.OnClickListener {
    final StoreMain owner;

    RankedTabClickListener(StoreMain storemain) {
    	owner = storemain;
    }

    @Override
    public void onClick(View v) {
        // The previous tab's background is reset while selectedTab still refers to it, before the
        // reassignment below.
        owner.selectedTab.setBackgroundColor(owner.getResources().getColor(ColorRes.boyi_white1));
        owner.recommendIcon.setImageResource(DrawableRes.boy_recomment_unclick);
        owner.rankedIcon.setImageResource(DrawableRes.boy_ranked_clicked);
        owner.sortIcon.setImageResource(DrawableRes.boy_sort_unclick);
        owner.newBookIcon.setImageResource(DrawableRes.boy_new_book_unclick);
        owner.recommendLabel.setTextColor(Color.parseColor("#999999"));
        owner.rankedLabel.setTextColor(owner.getResources().getColor(ColorRes.boyi_main_top_bar));
        owner.sortLabel.setTextColor(Color.parseColor("#999999"));
        owner.newBookLabel.setTextColor(Color.parseColor("#999999"));
        owner.selectedTab = owner.rankedTab;
        owner.selectedLabel = owner.rankedLabel;
        owner.selectedIcon = owner.rankedIcon;
        owner.storePanel.setVisibility(View.VISIBLE);
        owner.fifthPanel.setVisibility(View.GONE);
        // The old page must be hidden before currentPage is reassigned, or the newly shown page
        // would be the one hidden.
        owner.currentPage.setVisibility(View.INVISIBLE);
        owner.rankedPage.setVisibility(View.VISIBLE);
        owner.currentPage = owner.rankedPage;
        // Marks tab 2 as current and loads the 'bookstore2' URL only when arriving from another
        // tab.
        if (owner.currentTab != 2) {
        	owner.storeView.load(AppManager.buildUrl(AppManager.getConfig().getValue("bookstore2")));
        	owner.currentTab = 2;
        }
		// This load runs on every click, whatever the check above decided, so storeView reloads
		// the ranked page even when the tab is already current.
		owner.storeView.load(AppManager.buildUrl(AppManager.getConfig().getValue("bookstore2")));
		Logger.debug("牌型url",AppManager.buildUrl(AppManager.getConfig().getValue("bookstore2")));
    }
}
