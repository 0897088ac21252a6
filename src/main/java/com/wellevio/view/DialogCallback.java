/*
 * Callback for the two buttons of the relogin dialog built by DialogHelper.
 */
package com.wellevio.view;

public interface DialogCallback {

	public void onPositive();

	public void onNegative();
}
