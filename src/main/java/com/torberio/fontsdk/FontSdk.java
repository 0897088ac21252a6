/*
 * Static entry point of the font SDK: init builds the single instance, stores the app key and
 * creates the repository and loader that most public methods delegate to. Font packages are either
 * opened in the app market or registered as downloads through CloudTaskManager, whose end task
 * prepares the font file. downloadFile copies a font's thumbnail URL to its local path through a
 * temporary file, and mergeFonts combines a remote font list with fonts found on disk.
 */
package com.torberio.fontsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.torberio.downloader.core.DownloadEntry;
import com.torberio.downloader.core.DownloadRegistry;
import com.torberio.app.task.CloudTaskManager;
import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.model.ViewOptions;
import com.torberio.fontsdk.callback.DownloadCallback;
import com.torberio.fontsdk.callback.FontTaskCallback;
import com.torberio.fontsdk.callback.MarkerCallback;
import com.torberio.fontsdk.callback.ResultCallback;
import com.torberio.fontsdk.callback.TypefaceCallback;
import com.torberio.fontsdk.util.FileUtils;
import com.torberio.fontsdk.util.IoUtils;
import com.torberio.fontsdk.util.MarketLauncher;
import com.torberio.fontsdk.util.Md5Util;
import com.torberio.fontsdk.util.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class FontSdk {

	private Application application;
	/**
	 * Read by FontLoader to name its cache folder; set by the constructor during init.
	 */
	protected static String appKey;
	private static FontSdk instance;
	private static FontRepository fontRepository;
	private static FontLoader fontLoader;
	public ViewOptions config;
	protected static List<FontInfo> usedFonts = new ArrayList<FontInfo>();

	/**
	 * Handler on the main looper, so messages sent to it reach TypefaceCallback on the UI thread.
	 */
	static Handler mainHandler = new CallbackHandler(Looper.getMainLooper());

	/**
	 * Valid only for lengths 10 to 32 inclusive; a 9-character key fails. init just logs the error
	 * and keeps going.
	 */
	private static boolean isAppKeyValid(String appKey) {
		if (appKey == null) {
			return false;
		}
		int len = appKey.length();
		return (len >= 10) && (len <= 32);
	}

	/**
	 * Starts a TypefaceLoader for the request; loadFontWithCallback passes null as the text.
	 */
	private void startDownload(final TypefaceCallback callback, final FontInfo font, final String text) {
		new TypefaceLoader(this, text, font, callback).start();
	}

	void downloadThumbnail(final String text, final FontInfo font) {
		this.fontRepository.downloadThumbnail(text, font);
	}

	/**
	 * Does nothing if the target already exists, though its parent folders are created first. The
	 * body is written to the path with a trailing ".dat" swapped for ".tmp", e.g. "p/f.dat" to
	 * "p/f.tmp", and renamed after the full copy.
	 */
	void downloadFile(FontInfo font) {

		InputStream in = null;
		FileOutputStream out = null;
		File file = new File(font.getThumbnailLocalPath());
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}

		if (file.exists()) {
			return;
		}

		HttpClient httpClient = null;
		HttpGet request = null;

		try {
			BasicHttpParams httpParameters = new BasicHttpParams();
			// 10-second connect and read timeouts.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);
			httpClient = new DefaultHttpClient(httpParameters);
			request = new HttpGet(font.getThumbnailUrl());
			HttpResponse response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new IOException("preview answered " + response.getStatusLine());
			}
			HttpEntity entity = response.getEntity();
			// A response without a body returns without writing any file.
			if (entity == null) {
				return;
			}
			byte[] buf = new byte[8192];
			int count = 0;
			String tmpFilePath = font.getThumbnailLocalPath().replaceAll("\\.dat$", ".tmp");
			File tmpFile = new File(tmpFilePath);
			if (!tmpFile.exists())
				tmpFile.createNewFile();
			out = new FileOutputStream(tmpFilePath);
			in = entity.getContent();
			while ((count = in.read(buf, 0, 8192)) != -1) {
				out.write(buf, 0, count);
			}
			out.flush();
			out.close();
			in.close();
			FileUtils.renameFile(tmpFilePath, font.getThumbnailLocalPath());
		} catch (Exception e) {
			e.printStackTrace();
			// the failure is passed on to the caller after the cleanup below
			throw sneakyThrow(e);
		} finally {
			// Runs on success and failure alike, releasing the streams, request and connection
			// manager; errors from abort and shutdown are ignored.
			IoUtils.closeQuietly(out);
			IoUtils.closeQuietly(in);
			if (request != null) {
				try {
					request.abort();
				} catch (Exception e) {

				}
			}

			if (httpClient != null) {
				try {
					httpClient.getConnectionManager().shutdown();
				} catch (Exception e) {
				}
			}
		}
	}

	public Application getApplication() {
		return this.application;
	}

	@Deprecated
	public List getFontList(String fontDir) {
		return fontRepository.loadFontsFromDir(fontDir);
	}

	/**
	 * Keeps the order of sourceFonts, swapping in the local font of the same key when one exists;
	 * usedFonts is rebuilt as the unmatched source fonts followed by every local font. Source [A,
	 * B] and local [B', C] give [A, B'] and usedFonts [A, B', C].
	 */
	public List<FontInfo> mergeFonts(List<FontInfo> sourceFonts, String filePath) {
		List<FontInfo> fonts = new ArrayList<FontInfo>();
		List<FontInfo> localFonts = this.getFontList(filePath);

		boolean exist = false;
		FontSdk.usedFonts.clear();

		for (FontInfo sourceFont : sourceFonts) {
			exist = false;
			for (FontInfo localFont : localFonts) {
				if (sourceFont.getKey().equals(localFont.getKey())) {
					fonts.add(localFont);
					exist = true;
					break;
				}
			}
			if (!exist) {
				fonts.add(sourceFont);
				FontSdk.usedFonts.add(sourceFont);
			}
		}
		FontSdk.usedFonts.addAll(localFonts);

		return fonts;
	}

	public void deleteDownload(FontInfo font) {
		this.fontRepository.deleteDownload(font);
	}

	public void openInMarket(FontInfo font, Context context) {
		if (font.getJumpType() == 2) {
			MarketLauncher.openMarketPage(context, font.getPackageName());
		}
	}

	/**
	 * Jump type 2 goes to the market; otherwise, with a non-null callback, the package is
	 * downloaded to rootDir plus the md5 of its URL plus ".zip", keyed in the registry by that
	 * URL.
	 */
	public void downloadFontPackage(FontTaskCallback fontTaskCallback, FontInfo font, Context context) {
		
		if (font.getJumpType() == 2) {
			openInMarket(font,  context);
		} else {   
			if (fontTaskCallback == null) {
				return;
			}
			File baseDir = new File(FontConfig.rootDir);
			if (!baseDir.exists()) {
				baseDir.mkdirs();
			}
			String apkPath =  FontConfig.rootDir + Md5Util.md5Hex(font.getDownloadUrl()) +  ".zip"; 

			CloudTaskManager taskManager = CloudTaskManager.getInstance();
			DownloadRegistry registry = DownloadRegistry.getInstance();
			DownloadEntry entry = registry.getEntry(font.getDownloadUrl());
			// A new entry gets status 2, the font as its record tag, which PrepareFontTask reads
			// when it runs, and a PackageDownloadListener for this callback; an existing entry
			// keeps its old listener.
			if (entry == null) {
				entry = taskManager.createTask(font.getDownloadUrl(), apkPath, font, "sdk", 1, "sdk", "sdk");
				entry.setStatus(2);
				entry.getRecord().setTag(font);
				entry.setListener(new PackageDownloadListener(this, fontTaskCallback, context, font));
			}
			if (entry != null) {
				registry.addEntry(entry);
			}
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, MarkerCallback callback) {
		// The font manager's result needs no action: the callback has no events to hear.
	}

	public static FontSdk getInstance() {
		// Null until init has run.
		return instance;
	}

	@Deprecated
	public void getHotFontList(ResultCallback callback) {
		fontRepository.getHotFontList(callback);
	}

	public void getFontsByLanguage(ResultCallback callback, String language) {
		fontRepository.getFontsByLanguage(callback, language);
	}

	public void loadFontWithCallback(final TypefaceCallback callback, final FontInfo font) {
		this.startDownload(callback, font, null);
	}

	public void openFontInManager(String fontId, Activity activity, MarkerCallback callback) {
		fontRepository.openFontInManager(fontId, activity, callback);
	}

	@Deprecated
	public void getNewFontList(ResultCallback callback) {
		fontRepository.getNewFontList(callback);
	}

	public void downloadFontManagerApk(DownloadCallback callback) {
		fontRepository.downloadFontManagerApk(callback);
	}

	/**
	 * Order matters: the constructor sets appKey before FontLoader reads it, and FontRepository
	 * gets the new instance. A bad key is logged but initialization still completes.
	 */
	@Deprecated
	public static void init(Application application, String appKey, ViewOptions config) {
		FontLog.initLogPath(application);
		instance = new FontSdk(application, appKey, config);
		fontRepository = new FontRepository(instance);
		fontLoader = new FontLoader(application);
		TelephonyManager phoneManager = (TelephonyManager) application.getSystemService("phone");
		NetworkUtils.getNetworkType(application);
		if (!isAppKeyValid(appKey))
			Log.e("FontSDK", "initFontCenter: App_Key error");
	}

	/**
	 * A null config falls back to a default ViewOptions.
	 */
	private FontSdk(Application application, String appKey, ViewOptions config) {
		FontSdk.appKey = appKey;
		this.application = application;
		if (config != null) {
			this.config = config;
		} else {
			this.config = new ViewOptions();
		}
	}

	/**
	 * Changes only rootDir; cacheDir, appDir and cloudDir in FontConfig keep the values derived
	 * when that class loaded.
	 */
	public void setRootDir(String dir) {
		FontConfig.rootDir = dir;
	}

	public void logInit() {
		FontLog.logInit(this.application);
		FontLog.flushLog(this.application);
	}

	public int getFontManagerStatus() {
		return fontRepository.getFontManagerStatus();
	}

	public void cancelTasks() {
		fontRepository.removeAllDownloads();
	}

	public String getAppKey() {
		return FontSdk.appKey;
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to the type parameter is unchecked and erased, so the checked exception is
		// thrown as is; the RuntimeException return type lets callers write throw sneakyThrow(e),
		// and it never returns.
		throw (T) thrown;
	}

}
