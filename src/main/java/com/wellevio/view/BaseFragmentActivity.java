/*
 * Base FragmentActivity that runs the shared one-time app data and network setup when created and
 * reports resume and pause to AppManager. Unlike BaseActivity, it keeps no toast or loading
 * dialog.
 */
package com.wellevio.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.wellevio.AppManager;
import com.wellevio.util.Logger;

public class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The shared static flags mean the first activity or fragment created does setup; a failed
		// init leaves the flag false, so it is retried later.
		if (!AppManager.initialized) {
			AppManager.initialized = AppManager.initAppData(this);
			Logger.info("BaseActivity", "Appdata init " + AppManager.initialized);
		}
		if (!AppManager.netInitialized) {
			AppManager.netInitialized = AppManager.initNet();
			Logger.info("BaseActivity", "netinit +" + AppManager.netInitialized);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Uses the same pause and resume codes as BaseActivity.
		AppManager.reportLifecycle(this, 2);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppManager.reportLifecycle(this, 1);
	}

	@Override
	protected void onStop() {
		super.onStop();

	}
}
