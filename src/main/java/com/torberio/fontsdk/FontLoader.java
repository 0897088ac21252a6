/*
 * Loads cloud font files requested for a given text and applies them to a text view. loadTypeface
 * first tries the exact file for font and text, then FontDownloadTask searches a per-font history
 * of cached files whose characters cover the text, and only then downloadFont fetches a new file,
 * which comes back through loadFromFile. A one-second timer re-checks the view's text so a load
 * starts only once the text has stopped changing.
 */
package com.torberio.fontsdk;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.TextView;

import com.torberio.fontsdk.model.ApiResult;
import com.torberio.fontsdk.model.FontCache;
import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.callback.DownloadCallback;
import com.torberio.fontsdk.callback.FontLoadCallback;
import com.torberio.fontsdk.download.DownloadManager;
import com.torberio.fontsdk.util.FileUtils;
import com.torberio.fontsdk.util.Md5Util;
import com.torberio.fontsdk.util.NetworkUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class FontLoader {

	Context context;
	private String cacheDir;
	TextView textView;
	private Timer timer;
	private FontInfo currentFont;
	private TimerTask searchTask;
	/**
	 * Set by loadTypeface and never cleared; until then scheduleSearch does nothing.
	 */
	private boolean pendingSearch;

	Handler handler = new UiHandler(this);

	public FontLoader(Context context) {
		this.context = context;
		// Needs FontSdk.appKey set first, which FontSdk.init does before building the loader; each
		// app key gets its own folder.
		this.cacheDir = FontConfig.cloudDir + Md5Util.md5Hex(FontSdk.appKey);
	}

	/**
	 * Returns the first cached file whose codes include every code of the text, moving it to the
	 * front and saving the map so lists stay in most-recently-used order; null if nothing matches.
	 * Text "aba" gives [97, 98], which a cache of [97, 98, 99] covers.
	 */
	final String findCachedFile(FontInfo font, String text) {
		HashMap<String, ArrayList<FontCache>> map = FontCache.loadMap(this.cacheDir + "/" + FontConfig.cloudCacheFileName);
		ArrayList<Integer> codes = toSortedCodes(text);

		if ((map == null) || (map.size() <= 0) || !map.containsKey(font.getKey())) {
			return null;
		}
		ArrayList<FontCache> caches = map.get(font.getKey());
		for (int i = 0; i < caches.size(); i++) {
			FontCache cache = caches.get(i);
			if (cache.getFonts().containsAll(codes)) {
				caches.remove(i);
				caches.add(0, cache);
				FontCache.saveMap(map, this.cacheDir + "/" + FontConfig.cloudCacheFileName);
				return cache.getPath();
			}
		}

		return null;
	}

	/**
	 * Distinct char values without spaces, in ascending order: "b a b" gives [97, 98].
	 */
	public static ArrayList<Integer> toSortedCodes(String text) {
		text = text.replaceAll(" ", "");
		int len = text.length();
		ArrayList<Integer> codes = new ArrayList<Integer>();
		for (int i = 0; i < len; i++) {
			char c = text.charAt(i);
			int code = Integer.valueOf(Integer.toHexString(c), 16).intValue();
			if (codes.contains(code)) {
				continue;
			}
			codes.add(Integer.valueOf(code));
		}
		Collections.sort(codes);
		return codes;
	}

	final void scheduleSearch() {
		if (this.pendingSearch) {
			String text = this.textView.getText().toString();
			this.searchTask = new DelayedSearchTask(this, text);
			if (this.timer == null) {
				this.timer = new Timer();
			}
			this.timer.schedule(this.searchTask, 1000L);
		}
	}

	/**
	 * Accepts NUL, tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD; other control characters and
	 * surrogate halves are rejected.
	 */
	private static boolean isValidChar(char c) {
		return (c == 0) || (c == '\t') || (c == '\n') || (c == '\r') || ((c >= ' ') && (c <= 55295)) || ((c >= 57344) && (c <= 65533))
				|| ((c >= 65536) && (c <= 1114111));
	}
	
	/**
	 * Only texts with at least 20 distinct non-space characters are recorded; the newest goes
	 * first, and when a font's list passes 20 the oldest file is deleted and dropped.
	 */
	private void saveToHistory(FontInfo font, String text, String cachePath) {
		ArrayList<FontCache> caches = null;
		if (toSortedCodes(text).size() >= 20) {
			HashMap<String, ArrayList<FontCache>> map = FontCache.loadMap(this.cacheDir + "/" + FontConfig.cloudCacheFileName);
			FontCache cache = new FontCache();
			cache.setPath(cachePath);
			cache.setFonts(toSortedCodes(text));
			if (map == null) {
				map = new HashMap<String, ArrayList<FontCache>>();
			}
			if (map.containsKey(font.getKey())) {
				caches = map.get(font.getKey());
			}
			if (caches == null) {
				caches = new ArrayList<FontCache>();
				map.put(font.getKey(), caches);
			}

			caches.add(0, cache);

			if (caches.size() > 20) {
				FileUtils.deleteFile(caches.get(caches.size() - 1).getPath());
				caches.remove(caches.size() - 1);
			}
			FontCache.saveMap(map, this.cacheDir + "/" + FontConfig.cloudCacheFileName);
		}
	}
	
	/**
	 * A missing file fails with 103; a file that yields a typeface is delivered and saved to
	 * history; otherwise ApiResult.parseResponse builds the failure and the file is deleted so a
	 * later request downloads again.
	 */
	final void loadFromFile(FontInfo font, String text, String path, FontLoadCallback callback) {
		if (!path.startsWith(path)) {
			path = FontConfig.cloudDir + "/" + path;
		}
		File file = new File(path);
		if (file.exists()) {
			Typeface result = null;
			try {
				result = Typeface.createFromFile(file);
			} catch (Exception e) {

			}

			if (result != null) {
				callback.onLoaded(result);
				FontLog.logCloudStatus(this.context, 0);
				saveToHistory(font, text, path);
			} else {
				callback.onFailure(ApiResult.parseResponse(path));
				FontLog.logCloudStatus(this.context, 2);
				FileUtils.deleteFile(path);
			}
		} else {
			callback.onFailure(new ApiResult(103, "The downloaded file does not exist"));
			FontLog.logCloudStatus(this.context, 1);
		}
	}

	final void downloadFont(FontInfo font, String text, FontLoadCallback callback) {
	    DownloadManager downloadManager = DownloadManager.getInstance(this.context);
	    String downloadUrl = String.format("http://api.fonts.example/index/min_ttf?app_key=%s&font_id_no=%s&str=%s", new Object[] { FontSdk.appKey, font.getKey(), URLEncoder.encode(text) });
	    // Same path loadTypeface checks first, so the next identical request finds the file
	    // directly.
	    String fontPath = this.cacheDir + "/" + Md5Util.md5Hex(font.getKey() + text);
	    DownloadCallback listener = new DownloadListener(this, font, text, fontPath, callback);
	    downloadManager.startDownload(downloadUrl, fontPath, listener);
	}

	/**
	 * True when every character left after removing spaces and newlines fails isValidChar, or when
	 * none is left.
	 */
	public static boolean isInvalidText(String originalText) {
		originalText = originalText.replaceAll(" ", "").replaceAll("\n", "");
		int len = originalText.length();
		
		for (int i = 0; i < len; i++) {
			char c = originalText.charAt(i);
			if (isValidChar(c)) {
				return false;
			}
	    }
	    return true;
	}

	/**
	 * Gets the text posted a second earlier: if the view still shows it, the typeface is loaded,
	 * else another check is scheduled.
	 */
	final void onTextChanged(String originalText) {
		String text = this.textView.getText().toString();
		if (originalText.equals(text))
			this.loadTypeface(this.currentFont, text, new ViewTypefaceCallback(this, text));
		else
			scheduleSearch();
	}

	/**
	 * Null arguments return silently; a font version other than 1 fails with code 101, and text
	 * with no valid character gets Typeface.DEFAULT.
	 */
	public void loadTypeface(FontInfo font, String originalText, FontLoadCallback callback) {
	    if ((callback == null) || ((font == null) | (originalText == null))) {
	    	return;
		}
		this.currentFont = font;
		this.pendingSearch = true;
		if (font.getVersion() != 1) {
			callback.onFailure(new ApiResult(101, "This font is not supported cloud"));
			return;
		}

		if (isInvalidText(originalText)) {
		    callback.onLoaded(Typeface.DEFAULT);
		    return;
		}

		FontLog.logCloudMsg(this.context, originalText);
		FontLog.logCloudFont(this.context, font);

		int netType = NetworkUtils.getNetworkType(this.context);
		FontLog.logCloudNetStatus(this.context, netType);

		String uniqueKey = font.getKey() + originalText;
		String path = this.cacheDir + "/" + Md5Util.md5Hex(uniqueKey);
		File file = new File(path);

		if (file.exists()) {
			try {
				Typeface result = Typeface.createFromFile(file);
				if (result != null) {
					callback.onLoaded(result);
					return;
				}
			} catch (Exception e) {

			}
		}
		
		FontDownloadTask task = new FontDownloadTask(this, font, originalText, callback);
		task.execute(new Void[0]);
   
	}
	
}
