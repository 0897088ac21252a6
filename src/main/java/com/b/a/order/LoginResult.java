/*
 * Holds a login reply: the form submit URL and field names, SMS numbers and texts per mobile code,
 * and the tokens for SMS auto-login URLs. parse2 fills every field from the JSON and builds a
 * redirect back to the requested chapter, so bookId and chapterId must be set first, as
 * ResultParser.create does. The getters pick a value by mobile code 0, 1 or 2 and return null for
 * any other code, and loginViaSms fetches the auto-login URL and classifies the reply as a new
 * result.
 */
package com.b.a.order;

import android.text.TextUtils;

import com.app.net.core.ChannelManager;
import com.app.net.core.HttpUtil;

import java.net.URLEncoder;

import org.json.JSONObject;

public class LoginResult extends ParseResult {
	public static final String TAG_LOGINSUBMITURL = "loginSubmitUrl";

	private static final String TAG_EIXT_LOGIN_MSG = "errorMsg";
	private static final String TAG_USERNAME_FIELD = "usernameField";
	private static final String TAG_PASSWD_FIELD = "passwordField";
	private static final String TAG_REMEMBER_UNAME = "rememberUname";

	private static final String TAG_SMSTO = "smsTo"; // 中国移动
	private static final String TAG_CTCCSMSTO = "CTCCSmsto"; // 中国电信
	private static final String TAG_DX_SMSTO = "dxSmsto"; // 中国电信
	private static final String TAG_LT_SMSTO = "ltSmsto"; // 中国联通

	private static final String TAG_CMCC_CONTENT = "cmccContent";
	private static final String TAG_NO_CMCC_CONTENT = "noCmccContent";

	private static final String TAG_CMCCRM = "cmccRm";
	private static final String TAG_NOCMCCRM = "noCmccRm";

	private static final String ALTERNATIVE_SMS_SUFFIX = "[本短信免费]";

	private String errorMsg;
	private String loginSubmitUrl;
	private String usernameField;
	private String passwordField;
	private String rememberUsername;

	private String smsTo;
	private String ctccSmsTo;
	private String ltSmsto;
	private String cmccContent;
	private String noCmccContent;
	private String cmccContentStripped;

	private String cmccRm;
	private String noCmccRm;
	private String noCmccRmStripped;
	private String redirectUri;

	// replaces everything from the first '[' with the free-sms suffix
	private String stripSmsSuffix(String originalString) {
		int position = originalString.indexOf("[");
		if (position != -1) {
			// For example "abc[x]" becomes "abc" plus the suffix; text with no bracket is returned
			// unchanged.
			return originalString.substring(0, position) + ALTERNATIVE_SMS_SUFFIX;
		}
		return originalString;
	}

	/**
	 * Code 0 gives the smsTo number, 1 the CTCCSmsto number or its dxSmsto fallback, and 2 the
	 * ltSmsto number.
	 */
	public String getSmsTo(int mobileCode) {
		String mobileCodeStr = null;
		switch (mobileCode) {
		case 0:
			mobileCodeStr = smsTo;
			break;
		case 1:
			mobileCodeStr = ctccSmsTo;
			break;
		case 2:
			mobileCodeStr = ltSmsto;
			break;
		default:
			mobileCodeStr = null;
		}
		return mobileCodeStr;
	}

	@Override
	public boolean parse2(String contents) {
		// Built before the JSON is read, so even a failed parse leaves it set; it points back at
		// this book and chapter with the current channel appended.
		redirectUri = "http://wap.cmread.com/r/" + bookId + "/" + chapterId + "/index.htm?vt=9&cm=" + ChannelManager.getInstance().getChannel();
		JSONObject jobj;
		try {

			jobj = new JSONObject(contents);
			errorMsg = jobj.optString(TAG_EIXT_LOGIN_MSG);

			loginSubmitUrl = jobj.optString(TAG_LOGINSUBMITURL);
			usernameField = jobj.optString(TAG_USERNAME_FIELD);
			passwordField = jobj.optString(TAG_PASSWD_FIELD);
			rememberUsername = jobj.optString(TAG_REMEMBER_UNAME);

			smsTo = jobj.optString(TAG_SMSTO);
			ctccSmsTo = jobj.optString(TAG_CTCCSMSTO);
			// An empty CTCCSmsto entry, which optString also gives for a missing key, falls back
			// to dxSmsto.
			if (TextUtils.isEmpty(ctccSmsTo)) {

				ctccSmsTo = jobj.optString(TAG_DX_SMSTO);
			}
			ltSmsto = jobj.optString(TAG_LT_SMSTO);
			cmccContent = jobj.optString(TAG_CMCC_CONTENT, "");
			noCmccContent = jobj.optString(TAG_NO_CMCC_CONTENT, "");
			// The stripped copy is taken from noCmccContent; all three texts then pass through
			// stripSmsSuffix.
			cmccContentStripped = noCmccContent;

			cmccContentStripped = stripSmsSuffix(cmccContentStripped);
			noCmccContent = stripSmsSuffix(noCmccContent);
			cmccContent = stripSmsSuffix(cmccContent);

			cmccRm = jobj.optString(TAG_CMCCRM);
			noCmccRm = jobj.optString(TAG_NOCMCCRM);
			// A plain copy of noCmccRm; no stripping is applied to it.
			noCmccRmStripped = noCmccRm;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public String getSmsContent(int mobileCodeNumber) {
		String result = null;
		switch (mobileCodeNumber) {
		case 0:
			result = cmccContent;
			break;
		case 1:
			result = noCmccContent;
			break;
		case 2:
			result = cmccContentStripped;
			break;
		default:
			result = null;
		}
		return result;
	}

	/**
	 * Each case formats the same auto-login address with a different rm token and the URL-encoded
	 * chapter redirect, so parse2 must have run first or the token and redirect are null.
	 */
	public String getAutoLoginUrl(int mobileCodeNumber) {
		String result = null;
		switch (mobileCodeNumber) {
		case 0:
			result = String.format("http://wap.cmread.com/sso/smsautoLogin?rm=%s&redirect_uri=%s", cmccRm, URLEncoder.encode(redirectUri));
			break;
		case 1:
			result = String.format("http://wap.cmread.com/sso/smsautoLogin?rm=%s&redirect_uri=%s", noCmccRm, URLEncoder.encode(redirectUri));
			break;
		case 2:
			result = String.format("http://wap.cmread.com/sso/smsautoLogin?rm=%s&redirect_uri=%s", noCmccRmStripped,
					URLEncoder.encode(redirectUri));
			break;
		default:
			result = null;
		}
		return result;
	}

	public ParseResult loginViaSms(int mobileCodeNumber) {
		String autoLoginUrl = getAutoLoginUrl(mobileCodeNumber);
		// Null is returned for an empty reply or a page still showing the fixed waiting phrase;
		// anything else is classified again, so the result may be a chapter, an order page or
		// another login page.
		String html = HttpUtil.httpGet2(autoLoginUrl);
		if (TextUtils.isEmpty(html) || html.contains("登录请求验证中，请稍候")) {
			return null;
		} else {
			return ResultParser.create(bookId, chapterId, html);
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("LoginChapter: ");
		builder.append("loginViaSmsCmNumber: ").append(smsTo);
		builder.append("\nloginViaSmsCmContent").append(cmccContent);

		return builder.toString();
	}
}
