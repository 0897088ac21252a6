/*
 * Switches the store screen to its fifth tab. It highlights that tab, sets the previous tab white,
 * and shows the fifth panel in place of the store panel and the fifth page in place of the current
 * one.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

import com.wellevio.ColorRes;

class FifthTabClickListener implements View.OnClickListener {
    final StoreMain owner;

    FifthTabClickListener(StoreMain storemain) {
    	owner = storemain;
    }

    @Override
    public void onClick(View v) {
        owner.fifthTab.setBackgroundColor(owner.getResources().getColor(ColorRes.boyi_bottom_bg_yes));
        owner.selectedTab.setBackgroundColor(owner.getResources().getColor(ColorRes.boyi_white));
        // Unlike the four store tabs, this one loads no URL and leaves selectedLabel and
        // selectedIcon unchanged.
        owner.selectedTab = owner.fifthTab;
        owner.storePanel.setVisibility(View.GONE);
        owner.fifthPanel.setVisibility(View.VISIBLE);
        owner.currentPage.setVisibility(View.INVISIBLE);
        owner.fifthPage.setVisibility(View.VISIBLE);
        owner.currentPage = owner.fifthPage;
        if (owner.currentTab != 5) {
        	owner.currentTab = 5;
        }
    }
}
