/*
 * Flips the auto-buy option on each click and swaps the label's left drawable to match, so the
 * checkbox state and its tick icon stay in step.
 */
package com.wellevio.ui.bookshelf;

import android.view.View;

import com.wellevio.DrawableRes;

class BuyToggleListener implements View.OnClickListener {
    final PaymentActivity activity;

    BuyToggleListener(PaymentActivity instance1) {
        this.activity = instance1;
    }

	public void onClick(View view) {

		// The state is read before it is changed: a checked box becomes unchecked with the plain
		// icon, and the reverse.
		if (activity.autoBuyOption.isChecked()) {
			activity.autoBuyText.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.boyi_gou_buy, 0, 0, 0);
			activity.autoBuyOption.setChecked(false);
		} else {
			activity.autoBuyText.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.boyi_gou_buy_yes, 0, 0, 0);
			activity.autoBuyOption.setChecked(true);
		}
	}
}
