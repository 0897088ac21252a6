/*
 * Closes the store screen's menu popup on touch when it is showing. It returns false so the touch
 * is not consumed and the view still handles it.
 */
package com.wellevio.ui.bookstore;

import android.view.MotionEvent;
import android.view.View;

 class PopupDismissTouchListener implements View.OnTouchListener {
    final StoreMain owner;

    PopupDismissTouchListener(StoreMain storemain) {
        owner = storemain;
    }

    @Override
    public boolean onTouch(View v1, MotionEvent motionevent) {
        if (owner.menuPopup != null && owner.menuPopup.isShowing()) {
        	owner.menuPopup.dismiss();
        }
        return false;
    }
}
