package com.wellevio.ui.bookshelf;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wellevio.AppManager;
import com.wellevio.DrawableRes;
import com.wellevio.LayoutIds;
import com.wellevio.view.BaseActivity;
import com.xn.xiaoyan.R;

/**
 * Asks whether to buy a paid chapter: it shows the operator's charge information ("chargeInfo")
 * and the auto-buy choice, and answers the reader with "isGoBuy" under result code 131093
 * (GoBuyListener, CancelBuyListener). The auto-buy choice is kept in the preferences
 * ("autoBuyChecked"), where the reader reads it.
 */
public class PaymentActivity extends BaseActivity {
	CheckBox autoBuyOption;
	TextView autoBuyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.boyi_readbook_buy_pw);
		((TextView) findViewById(R.id.buy_info_couther)).setText(getIntent().getStringExtra("chargeInfo"));
		autoBuyOption = (CheckBox) findViewById(R.id.read_auto_buy_iv);
		autoBuyText = (TextView) findViewById(R.id.read_auto_buy_ll);
		// A choice never saved starts unchecked.
		boolean autoBuy = AppManager.prefs.getBoolean("autoBuyChecked", false);
		autoBuyOption.setChecked(autoBuy);
		// The text's left icon mirrors the checkbox; 0 puts no icon on the other three sides.
		autoBuyText.setCompoundDrawablesWithIntrinsicBounds(
				autoBuy ? DrawableRes.boyi_gou_buy_yes : DrawableRes.boyi_gou_buy, 0, 0, 0);
		autoBuyText.setOnClickListener(new BuyToggleListener(this));
		findViewById(R.id.readbook_btn_yes).setOnClickListener(new GoBuyListener(this));
		findViewById(R.id.readbook_btn_no).setOnClickListener(new CancelBuyListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saved on every pause, so leaving by the back key keeps the choice too; commit writes
		// before returning, so the reader finds the new value after this screen closes.
		AppManager.prefs.edit().putBoolean("autoBuyChecked", autoBuyOption.isChecked()).commit();
	}
}
