/*
 * Static setup and teardown for the SDK: init prepares HTTP, records the package name, data
 * directory and channel, then reloads saved cookies; reset undoes this, saving cookies before the
 * client is shut down.
 */
package com.book.sdk;

import android.content.Context;
import android.os.Environment;

import com.app.net.core.AppConfig;
import com.app.net.core.ChannelManager;
import com.app.net.core.CookieHelper;
import com.app.net.core.HttpUtil;
import com.app.net.core.LogUtil;
import com.app.net.core.MessageDispatcher;

import java.io.File;

/**
 * SDK 初始化类
 */
public class ReaderSdk {
	private static String packageName;
	private static Context appContext;

	public static void reset() {
		ReaderSdk.packageName = null;
		MessageDispatcher.reset();
		// Cookies are saved before shutdown and context clearing so the session survives into the
		// next init.
		HttpUtil.saveCookies();
		HttpUtil.shutdownClient();
		HttpUtil.clearHttpContext();
	}

	public static void syncCookies(Context ctx) {
		CookieHelper.syncCookies(ctx);
	}

	public static void init(Context ctx, String channelId, String channelName) {
		LogUtil.info("Folio", "init()");

		HttpUtil.prepare();

		appContext = ctx;
		packageName = ctx.getPackageName();
		// The data directory is the external storage root plus the package name, so packageName
		// must be read first.
		AppConfig.setDataDir(Environment.getExternalStorageDirectory()
				.getPath() + File.separator + packageName);
		AppConfig.setChannelName(channelName);

		ChannelManager channelManager = ChannelManager.getInstance();
		channelManager.setDefaultChannel(channelId);
		channelManager.requestRefresh();

		// Cookies load last, after the HTTP layer has been prepared.
		HttpUtil.loadCookies();
	}

	public static void setDebug(boolean isOpenDebug) {
		LogUtil.logEnabled = isOpenDebug;
		LogUtil.fileLogEnabled = isOpenDebug;
	}

	public static String getUserPhone() {
		return CookieHelper.getUserPhone();
	}

	public static void logout(Context context) {
		HttpUtil.requestAsync(
				"http://wap.cmread.com/r/p/LogOutInterface.jsp?vt=9",
				new LogoutCallback(context));
	}

	public static void enableLog() {
		AppConfig.setDebugEnabled(true);
	}

}
