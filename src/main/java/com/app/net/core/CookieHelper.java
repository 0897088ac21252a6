/*
 * Bridges HttpUtil's shared cookie store to other consumers. getUserPhone reads one cookie value
 * from the store, and syncCookies copies the cookies of one fixed domain into the WebView
 * CookieManager.
 */
package com.app.net.core;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.List;

import org.apache.http.cookie.Cookie;

public class CookieHelper {

	/**
	 * Get mobileNo from cookie
	 */
	public static String getUserPhone() {
		String userPhone = null;
		List<Cookie> cookies = HttpUtil.getCookieStore().getCookies();
		if (cookies != null && cookies.size() != 0) {
			if (cookies != null) {
				// Domain and name must match exactly, so a cookie whose domain has a leading dot
				// is not found. If several cookies match, the last one wins; null means none
				// matched.
				for (Cookie cookie : cookies) {
					if (cookie != null) {
						if (cookie.getDomain().equals("wap.cmread.com") && cookie.getName().equals("userPhone")) {
							userPhone = cookie.getValue();
						}
					}
				}
			}
		}
		return userPhone;
	}

	/**
	 * 同步cookies
	 *
	 * @param context
	 */
	public static void syncCookies(Context context) {
		// createInstance must run before CookieSyncManager.getInstance is called below.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		//清空所有Cookie
		cookieManager.removeAllCookie();
		// removeAllCookie above clears WebView cookies for every domain, so afterwards only the
		// copied cookies remain.
		cookieManager.setAcceptCookie(true);
		List<Cookie> cookies = HttpUtil.getCookieStore().getCookies();
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				if (cookie.getDomain().equals("wap.cmread.com")) {
					// Each cookie is written as name=value; domain=..., dropping path and expiry,
					// so WebView keeps it as a session cookie.
					StringBuilder sbValue = new StringBuilder(String.valueOf(cookie.getName())).append("=").append(cookie.getValue()).append("; domain=").append(cookie.getDomain());
					String cookieStr = sbValue.toString();
					LogUtil.info("ByteUtil", "synCookies(): " + cookieStr);
					cookieManager.setCookie("wap.cmread.com", cookieStr);
				}
			}
			CookieSyncManager.getInstance().sync();
		}
	}
}
