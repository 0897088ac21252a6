package com.wellevio.font;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Stage.waitFor;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torberio.fontsdk.FontConfig;
import com.torberio.fontsdk.FontLoader;
import com.torberio.fontsdk.FontSdk;
import com.torberio.fontsdk.cache.CategoryLoader;
import com.torberio.fontsdk.callback.DownloadCallback;
import com.torberio.fontsdk.callback.FontLoadCallback;
import com.torberio.fontsdk.callback.ResultCallback;
import com.torberio.fontsdk.download.DownloadManager;
import com.torberio.fontsdk.http.HttpFetcher;
import com.torberio.fontsdk.model.ApiResult;
import com.torberio.fontsdk.model.FontCache;
import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.receiver.ChangeFontBroadcastReceiver;
import com.torberio.fontsdk.util.MarketLauncher;
import com.torberio.fontsdk.util.Md5Util;
import com.wellevio.AppManager;
import com.xn.xiaoyan.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandInServer;
import standin.Stage;

/** The font list as the reader's font button opens it, with the stand-in font service. */
@RunWith(RobolectricTestRunner.class)
public class FontListTest {
	private static final File FONTS = new File("stubs/data/fonts");
	private StandInServer server;
	private Application app;
	private String cacheDir;

	@Before
	public void start() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Saved so stop() can put the SDK's cache folder back after a test points it elsewhere.
		cacheDir = FontConfig.cacheDir;
		AppManager.initAppData(app);
		// The SDK keeps the font list a day in its cache folder, which outlives a test.
		File[] cached = new File(FontConfig.cacheDir).listFiles();
		// listFiles gives null when the folder does not exist yet, so the loop checks for that
		// first.
		for (int i = 0; cached != null && i < cached.length; i++) {
			cached[i].delete();
		}
		// The font hosts carry no port: stubs/hosts points them at port 80 here.
		server = Stage.serve(80);
	}

	@After
	public void stop() {
		// Cancels SDK work left from this test before its server goes, so that work does not reach
		// into the next test.
		FontSdk.getInstance().cancelTasks();
		Stage.stop(server);
		// Restores the folder that listShowsServerFontsInTheirPreviewTypeface moves into rootDir.
		FontConfig.cacheDir = cacheDir;
	}

	/** Keeps how a download of the SDK ends: the saved path, or the error. */
	private static DownloadCallback downloadEnd(Object[] end) {
		return new DownloadCallback() {
			public void onStart() {
			}

			public void onProgress(long total, long current) {
			}

			public void onSuccess(String path) {
				end[0] = path;
			}

			public void onFailure(Throwable error) {
				end[0] = error;
			}

			public void onFileSaved(String path) {
			}
		};
	}

	/** Keeps the cloud font's typeface, or why it failed. */
	private static FontLoadCallback typefaceEnd(Object[] end) {
		return new FontLoadCallback() {
			public void onLoaded(Typeface font) {
				end[0] = font;
			}

			public void onFailure(ApiResult result) {
				end[0] = result;
			}
		};
	}

	/** Started with the intent OpenFontListClick builds. */
	private ListActivity open() {
		Intent intent = new Intent(app, ListActivity.class);
		intent.putExtra("type", 2);
		return Robolectric.buildActivity(ListActivity.class, intent).setup().get();
	}

	private ListActivity openLoaded() throws Exception {
		ListActivity list = open();
		// The list loads in the background, so this waits until it is visible and a known font's
		// row is drawn.
		waitFor(() -> list.listView.getVisibility() == View.VISIBLE && row(list, "等宽斜体") != null);
		return list;
	}

	/** The list's row that shows the font of that name, null while none does. */
	private static View row(ListActivity list, String name) {
		// Only attached children are scanned, so a row scrolled out of view also reads as null.
		for (int i = 0; i < list.listView.getChildCount(); i++) {
			View child = list.listView.getChildAt(i);
			if (name.equals(text(child, R.id.font_name))) {
				return child;
			}
		}
		return null;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsServerFontsInTheirPreviewTypeface() throws Exception {
		ListActivity list = openLoaded();
		assertEquals(View.GONE, list.resultText.getVisibility());
		HashSet<String> names = new HashSet<String>();
		// Only the adapter's items are counted. The system-default header at child 0 is not among
		// them, so the set holds exactly the three server fonts.
		for (int i = 0; i < list.adapter.getCount(); i++) {
			names.add(((FontInfo) list.adapter.getItem(i)).getFontName());
		}
		assertEquals(new HashSet<String>(Arrays.asList("等宽斜体", "等宽粗斜体", "等宽字体包")), names);
		View header = list.listView.getChildAt(0);
		assertEquals("系统默认", text(header, R.id.font_name));
		assertEquals("使用中", text(header, R.id.pro));
		View row = row(list, "等宽斜体");
		assertEquals(View.VISIBLE, row.findViewById(R.id.button).getVisibility());
		// An empty status means the font is neither downloaded nor in use.
		assertEquals("", text(row, R.id.pro));
		// The row's name takes the font's preview typeface, loaded by the SDK.
		TextView name = (TextView) row.findViewById(R.id.font_name);
		waitFor(() -> name.getTypeface() != null && name.getTypeface() != Typeface.DEFAULT);
		// The same with the SDK's cache in the app's files folder, where the app keeps its fonts.
		FontConfig.cacheDir = FontConfig.rootDir + "cache/";
		TextView inFiles = (TextView) row(openLoaded(), "等宽斜体").findViewById(R.id.font_name);
		waitFor(() -> inFiles.getTypeface() != null && inFiles.getTypeface() != Typeface.DEFAULT);
	}

	@Test
	public void serviceErrorsAreNotKeptAndABrokenEntryIsSkipped() throws Exception {
		// The service answers from a temporary folder so the test can rewrite fonts.json between
		// steps. A lone "{" is not valid JSON.
		File data = Files.createTempDirectory("fonts").toFile();
		File fonts = new File(data, "fonts/fonts.json");
		fonts.getParentFile().mkdirs();
		Files.write(fonts.toPath(), "{".getBytes(StandardCharsets.UTF_8));
		server.stop();
		server = Stage.serve(80, data);
		// The service fails (status 500): a font's download fails.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Object[] end = new Object[1];
		DownloadManager.getInstance(app).startDownload("http://cdn.fonts.example/fontzip/mono_oblique.zip",
				FontConfig.cacheDir + "mono_oblique.zip", downloadEnd(end));
		waitFor(() -> end[0] != null);
		assertTrue(end[0] instanceof Throwable);
		// It answers that it has no fonts: the list fails, and that answer is not kept.
		Files.write(fonts.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
		// Clears the slot so the next wait sees only the list's own answer.
		end[0] = null;
		FontSdk.getInstance().getFontsByLanguage(new ResultCallback() {
			public void onSuccess(Object result) {
				end[0] = result;
			}

			public void onFailure(String error) {
				end[0] = "failed";
			}
		}, "cn");
		waitFor(() -> end[0] != null);
		assertEquals("failed", end[0]);
		// Back with a list whose first entry has no name: the list shows the other font.
		Files.write(fonts.toPath(), ("{\"cn\": [{\"id\": \"free\", \"name\": \"免费字体\", \"fonts\": ["
				+ "{\"fontIdNo\": \"unnamed\", \"file\": \"none.ttf\"},"
				+ "{\"fontIdNo\": \"mono_oblique\", \"fontName\": \"等宽斜体\", \"file\": \"none.ttf\"}]}]}")
				.getBytes(StandardCharsets.UTF_8));
		// The entry without a fontName is dropped, so only 等宽斜体 remains.
		assertEquals(1, openLoaded().adapter.getCount());
		// Its preview, which the service does not have, is asked for once, not again on each failure.
		waitFor(() -> server.requests().contains("/fontpreview/none.ttf"));
		// Two rounds of real time plus main-looper idling give any repeat request the chance to
		// arrive before the count is checked.
		for (int i = 0; i < 2; i++) {
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, Collections.frequency(server.requests(), "/fontpreview/none.ttf"));
		// The answer kept is the service's, byte for byte.
		String url = "http://cdn-b.example/cdndata/sdkapi/appAllFont?app_key=" + FontSdk.getInstance().getAppKey()
				+ "&country=cn&type=zip";
		// The cache must hold the raw response bytes, not a re-encoded copy.
		assertArrayEquals(new HttpFetcher(app).fetchBytes(url, null), new CategoryLoader(app, url).loadFromCache());
	}

	/** The SDK's own downloads and cloud fonts, called directly as no screen starts them. */
	@Test
	public void sdkDownloadsAndCloudFontsReportHowTheyEnd() throws Exception {
		Object[] end = new Object[1];
		// A mobile network through a wap gateway, no proxy set: the download goes direct.
		NetworkInfo wap = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		// The "cmwap" extra info is what marks this network as going through a wap gateway.
		shadowOf(wap).setExtraInfo("cmwap");
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wap);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String saved = FontConfig.cacheDir + "mono_oblique.zip";
		DownloadManager.getInstance(app).startDownload("http://cdn.fonts.example/fontzip/mono_oblique.zip",
				saved, downloadEnd(end));
		waitFor(() -> end[0] != null);
		assertEquals(saved, end[0]);
		// Storage that cannot be written fails a download.
		end[0] = null;
		// With unmounted storage the download must fail even though the server is up.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		DownloadManager.getInstance(app).startDownload("http://cdn.fonts.example/fontzip/mono_bold_oblique.zip",
				FontConfig.cacheDir + "mono_bold_oblique.zip", downloadEnd(end));
		waitFor(() -> end[0] != null);
		assertTrue(end[0] instanceof Throwable);

		// A cloud font downloaded before for a text is read from where the download saved it.
		FontInfo font = new FontInfo();
		font.setKey("mono_oblique");
		font.setVersion(1);
		// The cloud folder is cloudDir plus md5Hex(appKey) and "/". The file name inside it is
		// md5Hex of the key followed by the text, here "mono_oblique等宽".
		String cloud = FontConfig.cloudDir + Md5Util.md5Hex(FontSdk.getInstance().getAppKey()) + "/";
		new File(cloud).mkdirs();
		Files.copy(new File(FONTS, "DejaVuSansMono-Oblique.ttf").toPath(),
				new File(cloud + Md5Util.md5Hex("mono_oblique等宽")).toPath());
		FontLoader loader = new FontLoader(app);
		end[0] = null;
		loader.loadTypeface(font, "等宽", typefaceEnd(end));
		waitFor(() -> end[0] != null);
		assertTrue(end[0] instanceof Typeface);
		// One whose file in the history was deleted is asked for again (the stand-in serves none).
		FontCache deleted = new FontCache();
		deleted.setPath(cloud + "deleted");
		// The codes are those of "斜体", the same text asked for below, so the lookup lands on this
		// history entry and its missing file.
		deleted.setFonts(FontLoader.toSortedCodes("斜体"));
		HashMap<String, ArrayList<FontCache>> history = new HashMap<String, ArrayList<FontCache>>();
		history.put("mono_oblique", new ArrayList<FontCache>(Arrays.asList(deleted)));
		FontCache.saveMap(history, cloud + FontConfig.cloudCacheFileName);
		end[0] = null;
		loader.loadTypeface(font, "斜体", typefaceEnd(end));
		waitFor(() -> end[0] != null);
		// An ApiResult is what arrives through onFailure.
		assertTrue(end[0] instanceof ApiResult);
	}

	@Test
	public void downloadWritesTheFontAndTheRowShowsItDownloaded() throws Exception {
		ListActivity list = openLoaded();
		row(list, "等宽粗斜体").findViewById(R.id.button).performClick();
		waitFor(() -> "已下载".equals(text(row(list, "等宽粗斜体"), R.id.pro)));
		// A downloaded font is saved as rootDir + fontName + "-zh.ttf", e.g. "等宽粗斜体-zh.ttf".
		File font = new File(FontConfig.rootDir + "等宽粗斜体-zh.ttf");
		assertArrayEquals(Files.readAllBytes(new File(FONTS, "DejaVuSansMono-BoldOblique.ttf").toPath()),
				Files.readAllBytes(font.toPath()));
		assertEquals(View.INVISIBLE, row(list, "等宽粗斜体").findViewById(R.id.button).getVisibility());
		for (int i = 0; i < list.adapter.getCount(); i++) {
			FontInfo info = (FontInfo) list.adapter.getItem(i);
			if (info.getFontName().equals("等宽粗斜体")) {
				// A finished download leaves the item's ratio at 100.
				assertEquals(100f, info.getRatio(), 0f);
			}
		}
	}

	@Test
	public void choosingAFontOnStorageKeepsItForTheReader() throws Exception {
		File font = new File(FontConfig.rootDir + "等宽斜体-zh.ttf");
		Files.copy(new File(FONTS, "DejaVuSansMono-Oblique.ttf").toPath(), font.toPath());
		ListActivity list = openLoaded();
		assertEquals("已下载", text(row(list, "等宽斜体"), R.id.pro));
		// The child index plus the first visible position gives the adapter position the item
		// listener expects, counting the header.
		int position = list.listView.indexOfChild(row(list, "等宽斜体"))
				+ list.listView.getFirstVisiblePosition();
		list.listView.performItemClick(row(list, "等宽斜体"), position, position);
		// The setting keeps the font file's full path, not the font's name.
		assertEquals(font.getPath(), AppManager.getSettings().getFontName());
		assertTrue(list.isFinishing());

		ListActivity again = openLoaded();
		assertEquals("使用中", text(row(again, "等宽斜体"), R.id.pro));
		// Once another font is chosen, the header loses its "使用中" mark.
		assertEquals("", text(again.listView.getChildAt(0), R.id.pro));
		// The header row goes back to the system font.
		again.listView.performItemClick(again.listView.getChildAt(0), 0, 0);
		assertEquals("系统默认", AppManager.getSettings().getFontName());
	}

	@Test
	public void fontFromTheDownloadBroadcastShowsDownloaded() throws Exception {
		ListActivity list = openLoaded();
		assertEquals("", text(row(list, "等宽粗斜体"), R.id.pro));
		// The file is placed first so that the list, refreshed by the broadcast, finds it on disk.
		Files.copy(new File(FONTS, "DejaVuSansMono-BoldOblique.ttf").toPath(),
				new File(FontConfig.rootDir + "等宽粗斜体-zh.ttf").toPath());
		app.sendBroadcast(new Intent("android.intent.action.FONT_DOWNLOAD_SUCCESS_ACTION"));
		waitFor(() -> "已下载".equals(text(row(list, "等宽粗斜体"), R.id.pro)));
	}

	@Test
	public void paidFontOpensItsMarketPage() throws Exception {
		ListActivity list = openLoaded();
		waitFor(() -> row(list, "等宽字体包") != null);
		row(list, "等宽字体包").findViewById(R.id.button).performClick();
		Intent market = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertTrue(market.getDataString().startsWith("market://details?id=com.torberio.fontpack.mono"));
		assertEquals("com.android.vending", market.getComponent().getPackageName());
		// The store link carries the app key as its referrer.
		assertEquals(FontSdk.getInstance().getAppKey(), market.getData().getQueryParameter("referrer"));
		// With no referrer the store page names the app as the source.
		MarketLauncher.openMarketPageWithReferrer(list, "com.torberio.fontpack.mono", "");
		assertEquals("utm_source=" + app.getPackageName() + "&utm_medium=fontPack",
				shadowOf(list).getNextStartedActivity().getData().getQueryParameter("referrer"));
		// A paid font opens its store page instead of fetching its zip.
		assertFalse(server.requests().contains("/fontzip/mono_pack.zip"));
	}

	@Test
	public void unreachableServiceLeavesTheResultText() throws Exception {
		server.stop();
		server = null;
		ListActivity list = open();
		// The main-looper clock is advanced and then real time allowed, so the failed fetch in the
		// background can report back.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, list.resultText.getVisibility());
		assertEquals(View.GONE, list.listView.getVisibility());
	}

	@Test
	public void unsignedFontChangeIsRefused() {
		AppManager.getSettings().setFontName("系统默认");
		Intent change = new Intent(ChangeFontBroadcastReceiver.changeAction).setPackage(app.getPackageName())
				.putExtra("MD5", "0").putExtra("appkey", "key").putExtra("json", "{}").putExtra("right", "0");
		// Confirms the receiver is registered, so an unchanged setting means refused and not
		// unreceived.
		assertTrue(shadowOf(app).getReceiversForIntent(change).get(0)
				instanceof ChangeFontBroadcastReceiver);
		app.sendBroadcast(change);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("系统默认", AppManager.getSettings().getFontName());
	}
}
