/*
 * Flips image mode on each change of the switch. It reads the current state from AppManager and
 * ignores the isChecked argument, then sets both the switch and AppManager to the opposite value.
 */
package com.xn.xiaoyan;

import com.wellevio.AppManager;
import com.velsavik.util.MyButton;
import com.velsavik.util.OnCheckedChangeListener;

class ImageModeToggleListener implements OnCheckedChangeListener {
	final SettingActivity activity;

	ImageModeToggleListener(SettingActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void onCheckedChanged(MyButton mButton, boolean isChecked) {
		if (AppManager.isImageMode()) {
			activity.imageSwitch.setChecked(false);
			AppManager.setImageMode(false);
		} else {
			activity.imageSwitch.setChecked(true);
			AppManager.setImageMode(true);
		}

	}
}
