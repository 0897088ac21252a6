/*
 * Switches the store screen to the new-book tab. All four icons and labels take their unselected
 * look except this tab's. The selection fields then point at this tab, the store panel replaces
 * the fifth panel, and the new-book page replaces the current page.
 */
package com.wellevio.ui.bookstore;

import android.graphics.Color;
import android.view.View;

import com.wellevio.AppManager;
import com.wellevio.ColorRes;
import com.wellevio.DrawableRes;

class NewBookTabClickListener implements View.OnClickListener {
    final StoreMain owner;

    NewBookTabClickListener(StoreMain storemain) {
    	owner = storemain;
    }

    @Override
    public void onClick(View v) {
        // The previous tab's background is cleared while selectedTab still refers to it; it is
        // reassigned further down.
        owner.selectedTab.setBackgroundColor(owner.getResources().getColor(ColorRes.boyi_white1));
        owner.recommendIcon.setImageResource(DrawableRes.boy_recomment_unclick);
        owner.rankedIcon.setImageResource(DrawableRes.boy_ranked_unclick);
        owner.sortIcon.setImageResource(DrawableRes.boy_sort_unclick);
        owner.newBookIcon.setImageResource(DrawableRes.boy_new_book_clicked);
        owner.recommendLabel.setTextColor(Color.parseColor("#999999"));
        owner.rankedLabel.setTextColor(Color.parseColor("#999999"));
        owner.sortLabel.setTextColor(Color.parseColor("#999999"));
        owner.newBookLabel.setTextColor(owner.getResources().getColor(ColorRes.boyi_main_top_bar));
        owner.selectedTab = owner.newBookTab;
        owner.selectedLabel = owner.newBookLabel;
        owner.selectedIcon = owner.newBookIcon;
        owner.storePanel.setVisibility(View.VISIBLE);
        owner.fifthPanel.setVisibility(View.GONE);
        // The old page is hidden before currentPage is reassigned; hiding it afterwards would hide
        // the page just shown.
        owner.currentPage.setVisibility(View.INVISIBLE);
        owner.newBookPage.setVisibility(View.VISIBLE);
        owner.currentPage = owner.newBookPage;
        // The 'bookstore4' URL is loaded only when arriving from another tab, so repeated clicks
        // on this tab don't reload storeView.
        if (owner.currentTab != 4) {
        	owner.storeView.load(AppManager.buildUrl(AppManager.getConfig().getValue("bookstore4")));
        	owner.currentTab = 4;
        }
    }
}
