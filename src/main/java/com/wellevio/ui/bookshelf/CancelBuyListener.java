/*
 * Declining the purchase returns isGoBuy false to the reading screen under result code 131093, the
 * same code the buy button uses, then closes the payment page.
 */
package com.wellevio.ui.bookshelf;

import android.content.Intent;
import android.view.View;

class CancelBuyListener implements View.OnClickListener {
    final PaymentActivity activity;


    CancelBuyListener(PaymentActivity instance1) {
        this.activity = instance1;
    }

	public void onClick(View view) {

		Intent intent1 = new Intent(activity, OnlineReadingActivity.class);
		intent1.putExtra("isGoBuy", false);
		activity.setResult(131093, intent1);
		activity.finish();

	}
}
