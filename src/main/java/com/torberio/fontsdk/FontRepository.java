/*
 * Entry points for the SDK's font operations: scanning fonts saved on external storage, fetching
 * remote font and category lists, and downloading the font manager app and text thumbnails. They
 * also hand a font to the installed manager app and clear download records. Most methods only
 * build a URL or request and pass it to loaders, the download manager or the download registry.
 * The saved-font scan and the thumbnail download do their own file and HTTP work. The FontSdk
 * passed in supplies the application context and config, and the static FontConfig directories
 * decide where files are read and written.
 */
package com.torberio.fontsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.torberio.downloader.core.DownloadEntry;
import com.torberio.downloader.core.DownloadRegistry;
import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.callback.DownloadCallback;
import com.torberio.fontsdk.callback.MarkerCallback;
import com.torberio.fontsdk.callback.ResultCallback;
import com.torberio.fontsdk.cache.CategoryLoader;
import com.torberio.fontsdk.cache.FontListLoader;
import com.torberio.fontsdk.download.DownloadManager;
import com.torberio.fontsdk.util.FileUtils;
import com.torberio.fontsdk.util.IoUtils;
import com.torberio.fontsdk.util.FontJsonParser;
import com.torberio.fontsdk.util.FontPackageHelper;
import com.torberio.fontsdk.util.Md5Util;
import com.torberio.fontsdk.util.StorageUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class FontRepository {

	private FontSdk manager;
	private ArrayList pendingFiles = new ArrayList();

	public FontRepository(FontSdk manager) {
		this.manager = manager;
	}

	/**
	 * 载入已经保存的字体，可输入具体目录
	 */
	public List loadFontsFromDir(String dirPath) {
		// Index tags each result by source: 0 for the root directory and 1 for the font directory,
		// while any other directory also gets 0.
		int index = 0;

		if (dirPath == null || "".equals(dirPath)) {
			dirPath = FontConfig.rootDir;
		}

		if (FontConfig.rootDir.equals(dirPath))
			index = 0;
		else if (FontConfig.fontDir.equals(dirPath))
			index = 1;

		List ret = new ArrayList();

		// Without writable external storage the result is empty, not an error, so callers cannot
		// tell this apart from having no saved fonts.
		if (!StorageUtil.isExternalStorageWritable()) { return ret; }

		File dir = new File(dirPath);
		if (!dir.exists()) { return ret; }

		// listFiles returns null on an IO error, which the next check turns into an empty result.
		File[] files = dir.listFiles(new MetaFileFilter(this));
		if (files == null) { return ret; }

		BufferedReader reader = null;
		for (File f : files) {
			try {
				// Each meta file holds one font as JSON on its first line; an empty file or
				// unparsable JSON skips that file, and the finally block still closes the reader
				// because it also runs on continue.
				reader = new BufferedReader(new FileReader(f));
				String jsonStr = reader.readLine();
				if (jsonStr == null) { continue; }

				FontInfo info = FontJsonParser.parseFont(jsonStr);
				if (info == null) { continue; }

				// judge exists
				File zhFile = new File(info.getZhLocalPath());
				File enFile = new File(info.getEnLocalPath());
				// A font counts as saved if either its zh or its en local file exists; a meta file
				// whose two files are both gone is left out.
				if (!zhFile.exists() && !enFile.exists()) { continue; }

				info.setDownloaded(true);
				info.setIndex(index);
				ret.add(info);
			} catch (IOException e) {
				// An IO failure on one file skips only that file, and the scan goes on with the
				// next.
				e.printStackTrace();
			} finally {
				IoUtils.closeQuietly(reader);
			}
		}

		return ret;
	}

	/**
	 * 下载字体管理器
	 */
	public void downloadFontManagerApk(DownloadCallback listener) {
		DownloadManager downloadManager = DownloadManager.getInstance(this.manager.getApplication());
		// The APK is saved under the app directory as FontManager.apk, and progress and results
		// arrive through the listener.
		String url = "http://download.example/newwfs/support/FontManager_sdk.apk";
		String filePath = FontConfig.appDir + "FontManager.apk";

		downloadManager.startDownload(url, filePath, listener);
	}

	@Deprecated
	public void getHotFontList(ResultCallback listener) {
		String url = "http://cdn-a.example/cdndata/sdkfontlist/sdkfontlist?channel_mark="
				+ FontSdk.appKey + "&type=hot";
		// Same request as getNewFontList except for type=hot.
		startRequest(listener, url, "");
	}

	/**
	 * 从远程服务器上获取字体列表
	 * @param listener 回调
	 * @param language 国家
	 */
	public void getFontsByLanguage(ResultCallback listener, String language) {

		// Requests all fonts for the app key and country in zip form; the category loader runs
		// with merge switched on and reports through the listener.
		String url = String.format("http://cdn-b.example/cdndata/sdkapi/appAllFont?app_key=%s&country=%s&type=%s",
									FontSdk.appKey, language, "zip");
		CategoryLoader loader = new CategoryLoader(this.manager.getApplication(), url);
		loader.setMerge(true);
		loader.setLanguage(language);
		loader.setListener(listener);
		loader.load();
	}

	/**
	 * 打开字体管理器，打开后显示该字体
	 * @param fontid 字体id
	 * @param activity activity对象
	 */
	public void openFontInManager(String fontid, Activity activity, MarkerCallback listener) {

		// Null arguments fail fast with an unchecked exception rather than returning quietly.
		if (activity == null || fontid == null) {
			throw new IllegalStateException("fontid or activity is null");
		}

		boolean isFontManagerInstalled = false;
		// The manager app must be installed with a version code above 104; otherwise nothing is
		// launched and the method simply returns.
		if (FontPackageHelper.isPackageInstalled(activity, "com.torberio.font")
				&& FontPackageHelper.getPackageVersionCode(activity, "com.torberio.font") > 104) {
			isFontManagerInstalled = true;
		}

		if (isFontManagerInstalled) {
			try {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.FONT");
				StringBuilder sb = new StringBuilder();
				sb.append("font://download?");
				sb.append("id=" + fontid + "&channel_mark=" + FontSdk.appKey);
				intent.setData(Uri.parse(sb.toString()));
				intent.putExtra("path", FontConfig.rootDir);
				intent.putExtra("appname", this.manager.config.getAppName());
				// Request code 1 identifies the result in the calling activity's onActivityResult.
				activity.startActivityForResult(intent, 1);
			} catch (Exception e) {
				// A launch failure, such as no activity handling the action, is only logged.
				Log.e("fontsdk", "fontmanager not install ");
			}

		}
	}

	public void downloadThumbnail(String text, FontInfo fontinfo) {
		// The cache key is the MD5 of font id followed by text, so each font and text pair gets
		// its own .dat file; TypefaceLoader builds the same path to read it, so both formulas must
		// change together.
		String savedFilePath = FontConfig.cacheDir + Md5Util.md5Hex(fontinfo.getFontId() + "" + text) + ".dat";
		Log.e("thumbnail_path", savedFilePath);
		File file = new File(savedFilePath);
		// An existing .dat file counts as a finished download, and nothing is fetched.
		if (!file.exists()) {
			File parent = file.getParentFile();
			if (!parent.exists()) {
				parent.mkdirs();
			}
		} else {
			return;
		}

		HttpClient httpclient = null;
		HttpPost post = null;
		InputStream in = null;
		FileOutputStream fileOutputStream = null;
		try {

			httpclient = new DefaultHttpClient();
			HttpParams httpParams = httpclient.getParams();

			// Waits up to 5 seconds to connect and 35 seconds between reads.
			HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
			HttpConnectionParams.setSoTimeout(httpParams, 35000);

			String url = "GET_FONTS_URL";
			post = new HttpPost(url);

			ArrayList params = new ArrayList();

			JSONObject param = new JSONObject();

			param.put("packageName", "wenzisuoping");
			param.put("fTag", fontinfo.getDescription());
			// Percent signs are removed from the text before sending, and the font's description
			// goes as fTag.
			param.put("content", text.replace("%", ""));

			BasicNameValuePair pair = new BasicNameValuePair("param", param.toString());
			params.add(pair);

			post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));

			HttpResponse response = httpclient.execute(post);

			// A status other than 200, or a missing body, returns normally without writing a file,
			// so the caller sees no error.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					byte[] buffer = new byte[8192];
					int count;
					// Bytes go to a .tmp sibling first, so cache/ab12.dat becomes cache/ab12.tmp,
					// and only after the stream ends is it renamed to .dat; a cut-off transfer
					// therefore never passes the existence check above.
					String savedTmpFilePath = savedFilePath.replaceAll("\\.dat$", ".tmp");
					file = new File(savedTmpFilePath);
					if (!file.exists()) {
						file.createNewFile();
					}

					fileOutputStream = new FileOutputStream(savedTmpFilePath);

					in = entity.getContent();
					while ((count = in.read(buffer, 0, buffer.length)) != -1) {
						fileOutputStream.write(buffer, 0, count);
						fileOutputStream.flush();
					}
					fileOutputStream.close();
					FileUtils.renameFile(savedTmpFilePath, savedFilePath);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			// the failure still reaches the caller, without a checked throws clause
			throw rethrow(e);
		} finally {
			// Cleanup runs after both success and failure: the stream is closed, the request
			// aborted and the client's connections shut down, each step ignoring its own errors.
			IoUtils.closeQuietly(in);
			if (post != null)
				try {
					post.abort();
				} catch (Exception e) {
				}
			if (httpclient != null) {
				try {
					httpclient.getConnectionManager().shutdown();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 获取字体管理器状态
	 * @return 0:字体管理器为最新， 1:字体管理器为老版本，需更新 2:字体管理器不存在
	 */
	public int getFontManagerStatus() {

		// Version code 105 or higher gives 0, an installed 104 or lower gives 1, and an absent
		// package gives 2.
		if (FontPackageHelper.isPackageInstalled(this.manager.getApplication(), "com.torberio.font")
				&& FontPackageHelper.getPackageVersionCode(
				this.manager.getApplication(), "com.torberio.font") > 104)
			return 0;
		if (FontPackageHelper.isPackageInstalled(this.manager.getApplication(), "com.torberio.font")
				&& FontPackageHelper.getPackageVersionCode(
				this.manager.getApplication(), "com.torberio.font") <= 104)
			return 1;
		return 2;
	}

	@Deprecated
	public void getNewFontList(ResultCallback listener) {
		String url = "http://cdn-a.example/cdndata/sdkfontlist/sdkfontlist?channel_mark="
				+ FontSdk.appKey + "&type=new";
		startRequest(listener, url, "");
	}

	/**
	 * 清除所有下载
	 */
	public void removeAllDownloads() {
		DownloadRegistry registry = DownloadRegistry.getInstance();
		// Removes each entry the registry returns for the FontInfo class and leaves entries of
		// other types.
		for (DownloadEntry entry : registry.getEntries(FontInfo.class)) {
			registry.removeEntry(entry);
		}
	}

	/**
	 * 删除一个下载
	 */
	public void deleteDownload(FontInfo font) {
		if (font == null) { return; }

		String downloadUrl = font.getDownloadUrl();
		DownloadRegistry registry = DownloadRegistry.getInstance();
		DownloadEntry entry = registry.getEntry(downloadUrl);
		registry.deleteEntry(entry);
	}

	private void startRequest(ResultCallback listener, String url, String categoryId) {
		// Shared by the two deprecated list requests, which both pass an empty category id.
		FontListLoader load = new FontListLoader(this.manager.getApplication(), url);
		load.setCategoryId(categoryId);
		load.setListener(listener);
		load.load();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
