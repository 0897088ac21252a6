/*
 * Click handler that shows a fixed short toast through its fragment.
 */
package com.xn.xiaoyan.menu;

import android.view.View;
import android.widget.Toast;

class MenuHeaderClickListener implements View.OnClickListener {
	final SideMenuFragment fragment;

	MenuHeaderClickListener(SideMenuFragment sideMenu) {
		fragment = sideMenu;

	}

	@Override
	public void onClick(View v) {
		fragment.showToast("呵呵", Toast.LENGTH_SHORT);
	}

}
