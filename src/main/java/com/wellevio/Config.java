package com.wellevio;

import android.content.Context;
import android.content.pm.PackageManager;

import com.xn.xiaoyan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's configuration: the server addresses, by key, from the string resources, and the
 * app's version.
 */
public class Config {
	private static final Map<String, Integer> KEYS = new HashMap<String, Integer>();

	static {
		KEYS.put("bookstore", R.string.boe_url_bookstore);
		KEYS.put("bookstore2", R.string.boe_url_qovestore_bt2);
		KEYS.put("bookstore3", R.string.boe_url_qovestore_bt3);
		KEYS.put("bookstore4", R.string.boe_url_qovestore_bt4);
		KEYS.put("urlBookCover", R.string.boe_url_book_conver);
		KEYS.put("urlNoCover", R.string.boe_url_nocover);
		KEYS.put("urlContent", R.string.boe_url_content);
		KEYS.put("urlContents", R.string.boe_url_contents);
		KEYS.put("urlXnContents", R.string.boe_url_xncontents);
		KEYS.put("xnchapter", R.string.boe_url_xnchapter);
		KEYS.put("urlReadBuybook", R.string.boe_url_read_buybook);
		KEYS.put("urlSearchHotKeyWord", R.string.boe_url_search_hotkeyword);
		KEYS.put("urlSearchRecommend", R.string.boe_url_search_recommend);
		KEYS.put("urlUserCenterGift", R.string.boe_url_usercenter_gift);
		KEYS.put("urlPostContentError", R.string.boe_url_post_conver_error);
		KEYS.put("urlgamelist", R.string.boe_url_game_book);
		KEYS.put("urlDownGamePost", R.string.boe_url_downgame_post);
		KEYS.put("urlinstallGamePost", R.string.boe_url_installgame_post);
	}

	private final Context context;

	Config(Context context) {
		this.context = context;
	}

	/** The address of a key, or null for a key the configuration does not have. */
	public String getValue(String key) {
		Integer res = KEYS.get(key);
		return res == null ? null : context.getString(res);
	}

	public String getVersionName() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** Where a chapter from the app's own server is kept, encrypted as the server sends it. */
	public String getChapterFilePath(String bookId, int chapter) {
		return new java.io.File(AppManager.getFileStorage().getBookPath(bookId), chapter + ".txt").getAbsolutePath();
	}

	/** Where a chapter of the mapped book is kept. */
	public String getCacheFilePath(String bookId, int chapter) {
		return new java.io.File(AppManager.getFileStorage().getBookPath(bookId), "xn" + chapter + ".txt").getAbsolutePath();
	}

	public DeviceInfo getDeviceInfo() {
		return new DeviceInfo();
	}

	/** The device, as the purchase record names it. */
	public class DeviceInfo {
		public String getImei() {
			return android.provider.Settings.Secure.getString(context.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
		}
	}
}
