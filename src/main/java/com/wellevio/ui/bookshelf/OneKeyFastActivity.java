package com.wellevio.ui.bookshelf;

import android.os.Bundle;

import com.wellevio.LayoutIds;
import com.wellevio.view.BaseActivity;
import com.xn.xiaoyan.R;

/**
 * The one-key login choice, opened when the operator's login did not go through: each button
 * answers the reader with its "loginFast" method under result code 131092; closing answers
 * nothing, so the chapter stays locked.
 */
public class OneKeyFastActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.boe_akpay_login_sms);
		// Each login button has a listener of its own; the close button has a listener that
		// answers nothing.
		findViewById(R.id.btn_onekey_login_cm).setOnClickListener(new FastLoginZeroListener(this));
		findViewById(R.id.btn_onekey_login_un).setOnClickListener(new FastLoginOneListener(this));
		findViewById(R.id.btn_onekey_login_cu).setOnClickListener(new FastLoginTwoListener(this));
		findViewById(R.id.btn_onekey_login_close).setOnClickListener(new FastLoginCloseListener(this));
	}
}
