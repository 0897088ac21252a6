/*
 * Shows the user-notice screen, titled with the usermsg string. Its back button finishes the
 * screen through UserMsgCloseListener with the push-right animations.
 */
package com.xn.xiaoyan;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellevio.view.BaseActivity;

/**
 * 用户须知
 */
public class UserMsgActivty extends BaseActivity {
	private ImageView backButton;
	private TextView titleView;

	/**
	 * Looks its views up in activity_usermsg, so it must run after setContentView.
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.txt_top_title);
		titleView.setText(getResources().getString(R.string.usermsg));

		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(new UserMsgCloseListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_usermsg);
		// Runs right after the layout is set, so both views exist when looked up.
		initViews();
	}

}
