/*
 * On click, dismisses the store screen's menu popup when it exists and is showing; otherwise it
 * asks the store screen to show the menu.
 */
package com.wellevio.ui.bookstore;

import android.view.View;

 class MenuToggleClickListener implements View.OnClickListener {
    final StoreMain owner;

    MenuToggleClickListener(StoreMain storemain) {
        owner = storemain;
    }

    @Override
    public void onClick(View view) {
        if (owner.menuPopup != null && owner.menuPopup.isShowing()) {
        	owner.menuPopup.dismiss();
        } else {
        	owner.showMenu();
        }
    }
}
