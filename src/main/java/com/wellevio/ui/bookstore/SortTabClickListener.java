/*
 * Switches the store screen to the sort tab. All four icons and labels take their unselected look
 * except this tab's. The selection fields point at this tab, the store panel replaces the fifth
 * panel, and the sort page replaces the current one.
 */
package com.wellevio.ui.bookstore;

import android.graphics.Color;
import android.view.View;

import com.wellevio.AppManager;
import com.wellevio.ColorRes;
import com.wellevio.DrawableRes;

class SortTabClickListener implements View.OnClickListener {
    final StoreMain owner;

    SortTabClickListener(StoreMain storemain) {
    	owner = storemain;
    }

    @Override
    public void onClick(View v) {
        // The previous tab's background is reset while selectedTab still refers to it, before the
        // reassignment below.
        owner.selectedTab.setBackgroundColor(owner.getResources().getColor(ColorRes.boyi_white1));
        owner.recommendIcon.setImageResource(DrawableRes.boy_recomment_unclick);
        owner.rankedIcon.setImageResource(DrawableRes.boy_ranked_unclick);
        owner.sortIcon.setImageResource(DrawableRes.boy_sort_clicked);
        owner.newBookIcon.setImageResource(DrawableRes.boy_new_book_unclick);
        owner.recommendLabel.setTextColor(Color.parseColor("#999999"));
        owner.rankedLabel.setTextColor(Color.parseColor("#999999"));
        owner.sortLabel.setTextColor(owner.getResources().getColor(ColorRes.boyi_main_top_bar));
        owner.newBookLabel.setTextColor(Color.parseColor("#999999"));
        owner.selectedTab = owner.sortTab;
        owner.selectedLabel = owner.sortLabel;
        owner.selectedIcon = owner.sortIcon;
        owner.storePanel.setVisibility(View.VISIBLE);
        owner.fifthPanel.setVisibility(View.GONE);
        // The 'bookstore3' URL is loaded only when arriving from another tab; here the load comes
        // before the page swap.
        if (owner.currentTab != 3) {
        	owner.storeView.load(AppManager.buildUrl(AppManager.getConfig().getValue("bookstore3")));
        	owner.currentTab = 3;
        }
        // The old page is hidden before currentPage is reassigned; otherwise the sort page just
        // shown would be hidden.
        owner.currentPage.setVisibility(View.INVISIBLE);
        owner.sortPage.setVisibility(View.VISIBLE);
        owner.currentPage = owner.sortPage;
    }
}
