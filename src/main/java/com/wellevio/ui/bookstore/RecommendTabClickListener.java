/*
 * Switches the store screen to the recommend tab. All four icons and labels take their unselected
 * look except this tab's. The selection fields point at this tab, the store panel replaces the
 * fifth panel, and the recommend page replaces the current one.
 */
package com.wellevio.ui.bookstore;

import android.graphics.Color;
import android.view.View;

import com.wellevio.AppManager;
import com.wellevio.ColorRes;
import com.wellevio.DrawableRes;

class RecommendTabClickListener implements View.OnClickListener {
    final StoreMain owner;

    RecommendTabClickListener(StoreMain storemain) {
        owner = storemain;
    }

    @Override
    public void onClick(View v) {
        // The previous tab's background is reset while selectedTab still refers to it, before the
        // reassignment below.
        owner.selectedTab.setBackgroundColor(owner.getResources().getColor(ColorRes.boyi_white1));
        owner.recommendIcon.setImageResource(DrawableRes.boy_recomment_clicked);
        owner.rankedIcon.setImageResource(DrawableRes.boy_ranked_unclick);
        owner.sortIcon.setImageResource(DrawableRes.boy_sort_unclick);
        owner.newBookIcon.setImageResource(DrawableRes.boy_new_book_unclick);
        owner.recommendLabel.setTextColor(owner.getResources().getColor(ColorRes.boyi_main_top_bar));
        owner.rankedLabel.setTextColor(Color.parseColor("#999999"));
        owner.sortLabel.setTextColor(Color.parseColor("#999999"));
        owner.newBookLabel.setTextColor(Color.parseColor("#999999"));
        owner.selectedTab = owner.recommendTab;
        owner.selectedLabel = owner.recommendLabel;
        owner.selectedIcon = owner.recommendIcon;
        owner.storePanel.setVisibility(View.VISIBLE);
        owner.fifthPanel.setVisibility(View.GONE);
        // The old page must be hidden before currentPage is reassigned, or the newly shown page
        // would be the one hidden.
        owner.currentPage.setVisibility(View.INVISIBLE);
        owner.recommendPage.setVisibility(View.VISIBLE);
        owner.currentPage = owner.recommendPage;
        // The 'bookstore' URL is loaded only when arriving from another tab, so repeated clicks on
        // the tab don't reload it.
        if (owner.currentTab != 1) {
        	owner.storeView.load(AppManager.buildUrl(AppManager.getConfig().getValue("bookstore")));
        	owner.currentTab = 1;
        }
    }
}
