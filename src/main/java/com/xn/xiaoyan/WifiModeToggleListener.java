/*
 * Flips Wi-Fi mode on each change of the switch. It reads the current state from AppManager and
 * ignores the isChecked argument, then sets both the switch and AppManager to the opposite value.
 */
package com.xn.xiaoyan;

import com.wellevio.AppManager;
import com.velsavik.util.MyButton;
import com.velsavik.util.OnCheckedChangeListener;

class WifiModeToggleListener implements OnCheckedChangeListener {
	final SettingActivity activity;

	WifiModeToggleListener(SettingActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void onCheckedChanged(MyButton mButton, boolean isChecked) {
		if (AppManager.isWifiMode()) {
			activity.wifiSwitch.setChecked(false);
			AppManager.setWifiMode(false);
		} else {
			activity.wifiSwitch.setChecked(true);
			AppManager.setWifiMode(true);
		}

	}
}
