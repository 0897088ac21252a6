package com.wellevio.ui.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.wellevio.AppManager;
import com.wellevio.library.page.PageLayout;
import com.wellevio.library.page.PagePosition;
import com.xn.xiaoyan.SpashActivity2;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The reader, opened as the single-channel start opens the bundled book. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
	private StandInServer server;
	private StandInServer operator;

	@Before
	public void startServers() throws Exception {
		AppManager.initialized = false;
		AppManager.netInitialized = false;
		server = new StandInServer(new File("stubs/data"));
		server.start(StandInServer.DEFAULT_PORT);
		operator = new StandInServer(new File("stubs/data"));
		operator.start(80);
	}

	@After
	public void stopServers() {
		server.stop();
		operator.stop();
	}

	/** Runs the main looper, its clock in step, until the condition holds. */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
	}

	private static String pageText(OnlineReadingActivity reader) {
		return String.join("", ((PageLayout) reader.pageManager.getPage(PagePosition.current)).getLines());
	}

	/** The single-channel start puts the bundled book on the shelf and opens it here. */
	private static OnlineReadingActivity openBundledBook() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString("channel_type", "single");
		SpashActivity2 splash = Robolectric.buildActivity(SpashActivity2.class).setup().get();
		Intent intent = shadowOf(splash).getNextStartedActivityForResult().intent;
		OnlineReadingActivity reader = Robolectric.buildActivity(OnlineReadingActivity.class, intent).setup().get();
		waitFor(() -> pageText(reader).length() > 0);
		return reader;
	}

	@Test
	public void opensBookAtFirstChapterText() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		assertTrue(pageText(reader), pageText(reader).contains("春江潮水连海平"));
		assertEquals(0, reader.currentChapter.id);
	}
}
