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
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torberio.fontsdk.FontConfig;
import com.torberio.fontsdk.FontSdk;
import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.receiver.ChangeFontBroadcastReceiver;
import com.wellevio.AppManager;
import com.xn.xiaoyan.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.Stage;

/** The font list as the reader's font button opens it, with the stand-in font service. */
@RunWith(RobolectricTestRunner.class)
public class FontListTest {
	private static final File FONTS = new File("stubs/data/fonts");
	private StandInServer server;
	private Application app;

	@Before
	public void start() throws Exception {
		app = RuntimeEnvironment.getApplication();
		AppManager.initAppData(app);
		// The SDK keeps the font list a day in its cache folder, which outlives a test.
		File[] cached = new File(FontConfig.cacheDir).listFiles();
		for (int i = 0; cached != null && i < cached.length; i++) {
			cached[i].delete();
		}
		// The font hosts carry no port: stubs/hosts points them at port 80 here.
		server = Stage.serve(80);
	}

	@After
	public void stop() {
		FontSdk.getInstance().cancelTasks();
		Stage.stop(server);
	}

	/** Started with the intent OpenFontListClick builds. */
	private ListActivity open() {
		Intent intent = new Intent(app, ListActivity.class);
		intent.putExtra("type", 2);
		return Robolectric.buildActivity(ListActivity.class, intent).setup().get();
	}

	private ListActivity openLoaded() throws Exception {
		ListActivity list = open();
		waitFor(() -> list.listView.getVisibility() == View.VISIBLE && row(list, "等宽斜体") != null);
		return list;
	}

	/** The list's row that shows the font of that name, null while none does. */
	private static View row(ListActivity list, String name) {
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
		for (int i = 0; i < list.adapter.getCount(); i++) {
			names.add(((FontInfo) list.adapter.getItem(i)).getFontName());
		}
		assertEquals(new HashSet<String>(Arrays.asList("等宽斜体", "等宽粗斜体", "等宽字体包")), names);
		View header = list.listView.getChildAt(0);
		assertEquals("系统默认", text(header, R.id.font_name));
		assertEquals("使用中", text(header, R.id.pro));
		View row = row(list, "等宽斜体");
		assertEquals(View.VISIBLE, row.findViewById(R.id.button).getVisibility());
		assertEquals("", text(row, R.id.pro));
		// The row's name takes the font's preview typeface, loaded by the SDK.
		TextView name = (TextView) row.findViewById(R.id.font_name);
		waitFor(() -> name.getTypeface() != null && name.getTypeface() != Typeface.DEFAULT);
	}

	@Test
	public void downloadWritesTheFontAndTheRowShowsItDownloaded() throws Exception {
		ListActivity list = openLoaded();
		row(list, "等宽粗斜体").findViewById(R.id.button).performClick();
		waitFor(() -> "已下载".equals(text(row(list, "等宽粗斜体"), R.id.pro)));
		File font = new File(FontConfig.rootDir + "等宽粗斜体-zh.ttf");
		assertArrayEquals(Files.readAllBytes(new File(FONTS, "DejaVuSansMono-BoldOblique.ttf").toPath()),
				Files.readAllBytes(font.toPath()));
		assertEquals(View.INVISIBLE, row(list, "等宽粗斜体").findViewById(R.id.button).getVisibility());
		for (int i = 0; i < list.adapter.getCount(); i++) {
			FontInfo info = (FontInfo) list.adapter.getItem(i);
			if (info.getFontName().equals("等宽粗斜体")) {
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
		int position = list.listView.indexOfChild(row(list, "等宽斜体"))
				+ list.listView.getFirstVisiblePosition();
		list.listView.performItemClick(row(list, "等宽斜体"), position, position);
		assertEquals(font.getPath(), AppManager.getSettings().getFontName());
		assertTrue(list.isFinishing());

		ListActivity again = openLoaded();
		assertEquals("使用中", text(row(again, "等宽斜体"), R.id.pro));
		assertEquals("", text(again.listView.getChildAt(0), R.id.pro));
		// The header row goes back to the system font.
		again.listView.performItemClick(again.listView.getChildAt(0), 0, 0);
		assertEquals("系统默认", AppManager.getSettings().getFontName());
	}

	@Test
	public void fontFromTheDownloadBroadcastShowsDownloaded() throws Exception {
		ListActivity list = openLoaded();
		assertEquals("", text(row(list, "等宽粗斜体"), R.id.pro));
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
		assertFalse(server.requests().contains("/fontzip/mono_pack.zip"));
	}

	@Test
	public void unreachableServiceLeavesTheResultText() throws Exception {
		server.stop();
		server = null;
		ListActivity list = open();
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
		assertTrue(shadowOf(app).getReceiversForIntent(change).get(0)
				instanceof ChangeFontBroadcastReceiver);
		app.sendBroadcast(change);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("系统默认", AppManager.getSettings().getFontName());
	}
}
