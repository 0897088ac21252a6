/*
 * Handles the reply to the logout request: an empty reply shows a failure toast, anything else
 * drops the stored cookies and HTTP state and shows a success toast.
 */
package com.book.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.net.api.StringCallback;
import com.app.net.core.HttpUtil;

class LogoutCallback implements StringCallback {
	private final Context context;

	LogoutCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onResult(String response) {
		if (TextUtils.isEmpty(response)) {
			Toast.makeText(context, "一键解绑失败，请检查网络再重试。", Toast.LENGTH_LONG)
					.show();
		} else {
			HttpUtil.deleteCookieFile();
			HttpUtil.clearHttpContext();
			HttpUtil.shutdownClient();
			Toast.makeText(context, "退出登录成功", Toast.LENGTH_LONG).show();
		}
	}
}
