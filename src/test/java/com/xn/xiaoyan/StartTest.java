package com.xn.xiaoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Stage.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.wellevio.AppManager;
import com.wellevio.model.BookInfo;
import com.wellevio.ui.bookshelf.OnlineReadingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.Stage;

/** The start: splash, first-run guide, splash ad, main screen with its side menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Holds the changed data sets that some tests start the server with.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private StandInServer server;

	@Before
	public void resetState() {
		Stage.reset();
	}

	@After
	public void stopServer() {
		Stage.stop(server);
	}

	private void startServer(File data) throws Exception {
		server = Stage.serve(StandInServer.DEFAULT_PORT, data);
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	@Test
	public void firstRunShowsGuidePagesThenMain() throws Exception {
		startServer(new File("stubs/data"));
		SpashActivity2 splash = Robolectric.buildActivity(SpashActivity2.class).setup().get();
		ViewPager pager = (ViewPager) splash.findViewById(R.id.guidePages);
		assertEquals(4, pager.getAdapter().getCount());
		// isFirstEnter is already false while the guide still shows, so the guide appears on the
		// first start only.
		assertFalse(prefs("config").getBoolean("isFirstEnter", true));

		pager.setCurrentItem(3);
		assertEquals(3, splash.currentPage);
		// Stays null, and fails at the click, if no page shows its skip icon.
		View skip = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View icon = pager.getChildAt(i).findViewById(R.id.skipIcon);
			if (icon.getVisibility() == View.VISIBLE) {
				skip = icon;
			}
		}
		skip.performClick();
		follow(splash, MainActivity.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void singleChannelOpensBundledBookThenMain() throws Exception {
		startServer(new File("stubs/data"));
		Context app = RuntimeEnvironment.getApplication();
		// The channel type must be set before the splash is built, because the splash reads it as
		// it starts.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString("channel_type", "single");
		SpashActivity2 splash = Robolectric.buildActivity(SpashActivity2.class).setup().get();

		assertTrue(AppManager.getBookDb().hasBook("1001"));
		assertFalse(prefs("config").getBoolean("isFirstEnter", true));
		// The reader is started for a result, so it appears among the for-result intents.
		Intent reader = shadowOf(splash).getNextStartedActivityForResult().intent;
		assertEquals(OnlineReadingActivity.class.getName(), reader.getComponent().getClassName());
		assertTrue(reader.getBooleanExtra("singleMode", false));
		assertEquals("春江花月夜", ((BookInfo) reader.getSerializableExtra("BookItem")).name);

		// The reader's broadcast in single mode moves on to the main screen.
		app.sendBroadcast(new Intent("com.xn.xiaoyan.single.SpashActivity.MyBrocastReceiver"));
		// Idling lets the registered receiver handle the broadcast.
		shadowOf(Looper.getMainLooper()).idle();
		follow(splash, MainActivity.class);
	}

	@Test
	public void startRegistersWithServer() throws Exception {
		startServer(new File("stubs/data"));
		prefs("config").edit().putBoolean("isFirstEnter", false).commit();
		Robolectric.buildActivity(SpashActivity2.class).setup();
		// Each wait covers a separate effect of the start: the user id, the book map table, and
		// the stat URLs.
		waitFor(() -> AppManager.getUserManager().getUserId() == 10001);
		waitFor(() -> "382312165".equals(prefs("bidMapTable").getString("2001", null)));
		waitFor(() -> prefs("config").getString("surls", "").equals(
				"http://127.0.0.1:39517/stat/upload?from=surl;"));

		// A later start whose table maps no book any more forgets the mapped books.
		server.stop();
		File data = temp.newFolder();
		// Only the entry is copied; an empty map table replaces the served one.
		Files.copy(new File("stubs/data", "entry.json").toPath(), new File(data, "entry.json").toPath());
		Files.write(new File(data, "maptable.json").toPath(), "{}".getBytes("utf-8"));
		startServer(data);
		Stage.reset();
		Robolectric.buildActivity(SpashActivity2.class).setup();
		waitFor(() -> prefs("bidMapTable").getAll().isEmpty());
	}

	@Test
	public void laterRunShowsServerAdAndSkipOpensMain() throws Exception {
		startServer(new File("stubs/data"));
		prefs("config").edit().putBoolean("isFirstEnter", false).commit();
		SpashActivity2 splash = Robolectric.buildActivity(SpashActivity2.class).setup().get();
		AdvertisingActivity ad = follow(splash, AdvertisingActivity.class);
		TextView countdown = (TextView) ad.findViewById(R.id.ad_stop_pay);
		// Counts down from three seconds; the first tick comes at once.
		int secondsLeft = Integer.parseInt(countdown.getText().toString());
		// The countdown starts at three and its first tick comes at once, so 1 or 2 is showing: 3
		// becomes 2 straight away.
		assertTrue(secondsLeft >= 1 && secondsLeft < 3);

		waitFor(() -> ad.imageView.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_title).getVisibility());
		assertEquals(View.GONE, countdown.getVisibility());
		SharedPreferences stored = prefs("adverseting");
		assertEquals("7", stored.getString("advertid", null));
		assertEquals(5, stored.getInt("playtime", 0));

		ad.findViewById(R.id.ad_msg).performClick();
		follow(ad, MainActivity.class);
		// Skipping stopped the countdown, so it opens no second main screen.
		shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
		assertEquals(null, shadowOf(ad).getNextStartedActivity());
	}

	@Test
	public void withdrawnAdClearsCachedAd() throws Exception {
		File data = temp.newFolder();
		for (String name : new String[] { "entry.json", "maptable.json" }) {
			Files.copy(new File("stubs/data", name).toPath(), new File(data, name).toPath());
		}
		startServer(data);
		Context app = RuntimeEnvironment.getApplication();
		prefs("config").edit().putBoolean("isFirstEnter", false).commit();
		// The cached ad's dates span the present, so only the server's answer can clear it.
		prefs("adverseting").edit().putString("advertid", "6")
				.putString("picurl", "http://127.0.0.1:39517/images/old.png")
				.putString("starttime", "2020-01-01").putString("endtime", "2099-12-31").commit();
		// The cached picture's name is its URL path with the slashes dropped: /images/old.png
		// gives imagesold.png.
		FileOutputStream cached = app.openFileOutput("imagesold.png", Context.MODE_PRIVATE);
		cached.write(1);
		cached.close();

		AdvertisingActivity ad = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
		waitFor(() -> prefs("adverseting").getAll().isEmpty());
		assertFalse(new File(app.getFilesDir(), "imagesold.png").exists());
		// Without an ad the three-second countdown ends on the main screen.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		follow(ad, MainActivity.class);
	}

	@Test
	public void adClickOpensItsPage() throws Exception {
		startServer(new File("stubs/data"));
		// Built directly, without the splash, to test the ad screen on its own.
		AdvertisingActivity ad = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
		waitFor(() -> ad.imageView.getVisibility() == View.VISIBLE);
		ad.imageView.performClick();
		EventsActivity events = follow(ad, EventsActivity.class);
		assertEquals("http://127.0.0.1:39517/activity/spring-reading",
				events.getIntent().getStringExtra("url"));
		// Opening the ad's page also finishes the ad screen.
		assertTrue(ad.isFinishing());
	}

	@Test
	public void sideMenuOpensAndCloses() throws Exception {
		startServer(new File("stubs/data"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.menu).performClick();
		// One second of looper time lets the menu finish sliding before it is checked.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertTrue(main.slidingMenu.isMenuShowing());
		assertTrue(MainActivity.menuOpen);

		main.findViewById(R.id.menu).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertFalse(main.slidingMenu.isMenuShowing());
		assertFalse(MainActivity.menuOpen);
	}
}
