package com.xn.xiaoyan.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Stage.waitFor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.velsavik.util.ToastUtil;
import com.wellevio.AppManager;
import com.wellevio.model.BookInfo;
import com.wellevio.ui.bookstore.BookDetail;
import com.xn.xiaoyan.MainActivity;
import com.xn.xiaoyan.R;
import com.xn.xiaoyan.receiver.XyUpdateReceiver;
import com.xn.xiaoyan.services.XyServices;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.StandInServer;
import standin.Stage;

/**
 * Push messages (the alias, the registration id's binding, the screens a push opens) and the
 * background updates of the update receiver and service.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private StandInServer server;
	private Context app;
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void start() throws Exception {
		// The app's state is static and outlives one test's application.
		Stage.reset();
		JPushUtil.initialized = false;
		JPushUtil.appContext = null;
		JPushReceiver.aliasBinding = false;
		app = RuntimeEnvironment.getApplication();
		server = Stage.serve(StandInServer.DEFAULT_PORT);
	}

	@After
	public void stop() {
		Stage.stop(server);
		TimeZone.setDefault(zone);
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

	@Test
	public void registrationIdIsBoundOnce() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		String id = JPushInterface.getRegistrationID(app);
		assertEquals(32, id.length());
		waitFor(() -> id.equals(pushPref(JPushUtil.TAG_KEY)));
		assertEquals(1, server.pushBindings().size());
		assertEquals(id, server.pushBindings().get(0).get("jpushid"));

		openPush("{\"type\":0}");
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, server.pushBindings().size());
	}

	@Test
	public void pushOpensItsScreen() {
		Intent detail = openPush("{\"type\":2,\"data\":\"2001\"}");
		assertEquals(BookDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("2001", detail.getStringExtra("bid"));

		Intent page = openPush("{\"type\":1,\"data\":\"http://127.0.0.1:39517/activity/spring\"}");
		assertEquals(JPushContentActivity.class.getName(), page.getComponent().getClassName());
		JPushContentActivity content =
				Robolectric.buildActivity(JPushContentActivity.class, page).setup().get();
		assertEquals("春季书单", ((TextView) content.findViewById(R.id.title_name)).getText());
		WebView web = (WebView) content.findViewById(R.id.webview);
		assertEquals("http://127.0.0.1:39517/activity/spring", shadowOf(web).getLastLoadedUrl());
		content.findViewById(R.id.back_arrow_image).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(content).getNextStartedActivity().getComponent().getClassName());

		Intent main = openPush("{\"type\":0}");
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// A notice with no extra data opens the main screen too.
		assertEquals(MainActivity.class.getName(), openPush(null).getComponent().getClassName());
	}

	/** The main screen's first shelf, with one book a few chapters behind the server (256). */
	private MainActivity shelfWithOldBook() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> AppManager.getBookDb().hasBook("2001"));
		for (BookInfo book : AppManager.getBookDb().getBooks()) {
			if (book.bookId.equals("2001")) {
				book.totalCount = 250;
				AppManager.getBookDb().update(book);
			}
		}
		AppManager.loadUserBooks();
		return main;
	}

	private Notification notification(int id) {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(id);
	}

	private int bookInfoRequests() {
		int count = 0;
		for (String request : server.requests()) {
			if (request.startsWith("/book/detail/")) {
				count++;
			}
		}
		return count;
	}

	/** Sets the local time zone so that it is now the given hour of the day. */
	private static void setHour(int hour) {
		int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		int offset = ((hour - utc) % 24 + 24 + 12) % 24 - 12;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
	}

	@Test
	public void receiverNotifiesUpdatedBooksOnceAndOnlyInItsHours() throws Exception {
		shelfWithOldBook();
		setHour(23);
		int asked = bookInfoRequests();
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(1000);
		assertEquals(asked, bookInfoRequests());
		assertEquals(null, notification(3));

		setHour(12);
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		waitFor(() -> notification(3) != null);
		assertEquals("书架有1本书更新了，快来逛逛吧！",
				notification(3).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// Four hours on, with nothing new on the server, the book is not counted again.
		waitFor(() -> XyUpdateReceiver.preferences.getLong("lastTime", 0) > 0);
		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		long earlier = System.currentTimeMillis() - 4 * 3600 * 1000L;
		XyUpdateReceiver.preferences.edit().putLong("lastTime", earlier).commit();
		asked = bookInfoRequests();
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		waitFor(() -> XyUpdateReceiver.preferences.getLong("lastTime", 0) > earlier + 3600 * 1000L);
		assertEquals(asked + AppManager.getBookList().size(), bookInfoRequests());
		assertEquals(null, notification(3));

		// Two hours after a check, an unlock neither checks nor moves the next check back.
		long recent = System.currentTimeMillis() - 2 * 3600 * 1000L;
		XyUpdateReceiver.preferences.edit().putLong("lastTime", recent).commit();
		asked = bookInfoRequests();
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(1000);
		assertEquals(asked, bookInfoRequests());
		assertEquals(recent, XyUpdateReceiver.preferences.getLong("lastTime", 0));
	}

	@Test
	public void serviceRefreshCountsUpdatedBooks() throws Exception {
		MainActivity main = shelfWithOldBook();
		Intent started = shadowOf(main).getNextStartedService();
		assertEquals(XyServices.class.getName(), started.getComponent().getClassName());
		// A force update shown before (the update stand-in never offers one) keeps its own tap.
		ToastUtil.showNotification("有新版本啦，快去查看更新吧。。。", app, ToastUtil.TYPE_FORCE_UPDATE);
		ServiceController<XyServices> service = Robolectric.buildService(XyServices.class, started).create();
		try {
			waitFor(() -> notification(ToastUtil.TYPE_NORMAL) != null);
			assertEquals("书架有1本书籍更新了，赶快去查看吧。。。", notification(ToastUtil.TYPE_NORMAL)
					.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			notification(ToastUtil.TYPE_FORCE_UPDATE).contentIntent.send();
			assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getBooleanExtra("isForceUpdate", false));
		} finally {
			service.destroy();
		}
	}
}
