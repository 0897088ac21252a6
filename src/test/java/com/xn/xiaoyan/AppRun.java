package com.xn.xiaoyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellevio.AppManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * Starts the app as a person would, under Robolectric, with the stand-in server: the launcher,
 * then each screen it opens. Prints what each screen shows and saves a picture of it in
 * target/screens. Not part of the tests: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
	private final File screens = new File("target/screens");

	@Test
	public void run() throws Exception {
		StandInServer server = new StandInServer(new File("stubs/data"));
		server.start(StandInServer.DEFAULT_PORT);
		screens.mkdirs();
		try {
			// First start: the guide pages, then the main screen and its side menu.
			SpashActivity2 splash = Robolectric.buildActivity(SpashActivity2.class).setup().get();
			show("1-guide", splash);
			ViewPager pager = (ViewPager) splash.findViewById(R.id.guidePages);
			pager.setCurrentItem(3);
			settle(300);
			show("2-guide-last-page", splash);
			for (int i = 0; i < pager.getChildCount(); i++) {
				View skip = pager.getChildAt(i).findViewById(R.id.skipIcon);
				if (skip.getVisibility() == View.VISIBLE) {
					skip.performClick();
				}
			}
			MainActivity main = (MainActivity) follow(splash);
			show("3-main", main);
			main.findViewById(R.id.menu).performClick();
			settle(1000);
			show("4-main-menu-open", main);

			// A later start: the splash ad from the server, skipped to the main screen.
			AppManager.initialized = false;
			AppManager.netInitialized = false;
			splash = Robolectric.buildActivity(SpashActivity2.class).setup().get();
			Activity ad = follow(splash);
			for (int i = 0; i < 100 && ((AdvertisingActivity) ad).imageView.getVisibility() != View.VISIBLE; i++) {
				settle(20);
				Thread.sleep(20);
			}
			show("5-ad", ad);
			ad.findViewById(R.id.ad_msg).performClick();
			show("6-main", follow(ad));
			System.out.println("server saw: " + server.requests());
		} finally {
			server.stop();
		}
	}

	private static void settle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	private static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		System.out.println("-> " + next.getComponent().getShortClassName());
		return (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private void show(String name, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):" + texts);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static void collectTexts(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
