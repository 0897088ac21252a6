/*
 * Static builders for two alert dialogs. One is a standard AlertDialog with fixed text. The other
 * puts a custom layout in the window and hands its two button clicks to a DialogCallback.
 */
package com.wellevio.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellevio.IdRes;
import com.wellevio.LayoutIds;

public class DialogHelper {

	public static AlertDialog showLoggedInElsewhereDialog(Context context) {
		// Both buttons of a standard AlertDialog close it; the negative button has no listener, so
		// it only dismisses.
		return (new android.app.AlertDialog.Builder(context)).setTitle("阅读提醒")
						.setMessage("此账号已在其他设备登录，请重新登录!")
						.setPositiveButton("确定", new ActivityClickListener(context))
						.setNegativeButton("取消", null).show();
	}

	/**
	 * 注册登录再次提示框
	 */
	public static AlertDialog showReloginDialog(final Context context, String title,
			String msg, final DialogCallback callback) {
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(
				LayoutIds.boy_loginagain_dialog, null);
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		// show() must come first, since the window's content is replaced only after the dialog has
		// created it.
		dialog.show();
		dialog.getWindow().setContentView(view);
		TextView tv = (TextView) view.findViewById(IdRes.text_msg);
		tv.setText(msg);
		Button positive = (Button) view.findViewById(IdRes.positive);
		Button negative = (Button) view.findViewById(IdRes.negative);
		// These are plain views in the custom layout, not dialog buttons, so the listeners run the
		// callback and then dismiss the dialog themselves.
		positive.setOnClickListener(new PositiveClickListener(callback, dialog));
		negative.setOnClickListener(new NegativeClickListener(callback, dialog));
		return dialog;

	}

}
