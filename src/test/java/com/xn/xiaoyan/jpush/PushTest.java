package com.xn.xiaoyan.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.wellevio.AppManager;
import com.xn.xiaoyan.MainActivity;
import com.xn.xiaoyan.R;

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

/** Push messages: the alias, the registration id's binding, and the screens a push opens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private StandInServer server;
	private Context app;

	@Before
	public void start() throws Exception {
		// The app's state is static and outlives one test's application.
		AppManager.initialized = false;
		AppManager.netInitialized = false;
		JPushUtil.initialized = false;
		JPushUtil.appContext = null;
		app = RuntimeEnvironment.getApplication();
		server = new StandInServer(new File("stubs/data"));
		server.start(StandInServer.DEFAULT_PORT);
	}

	@After
	public void stop() {
		server.stop();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
	}

	private String pushPref(String key) {
		return app.getSharedPreferences(JPushUtil.TAG_FILE, Context.MODE_PRIVATE).getString(key, null);
	}

	private Intent openPush(String extras) {
		JPushInterface.openNotification(app, 7, "春季书单", extras);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void mainScreenSetsChannelAlias() {
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1000", pushPref("alias"));
	}
}
