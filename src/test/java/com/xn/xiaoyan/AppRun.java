package com.xn.xiaoyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellevio.library.page.PageCache;
import com.wellevio.library.page.PageLayout;
import com.wellevio.library.page.PagePosition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;
import standin.Stage;

/**
 * Starts the app as a person would, under Robolectric, with the stand-in server: the launcher,
 * then each screen it opens. Prints what each screen shows and saves a picture of it in
 * target/screens. Not part of the tests: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
	/**
	 * Pictures go here as <name>.png. A later run overwrites pictures that have the same name.
	 */
	private final File screens = new File("target/screens");

	@Test
	public void run() throws Exception {
		StandInServer server = Stage.serve(StandInServer.DEFAULT_PORT);
		// The operator's reading site and the font service, on port 80 for the hosts of stubs/hosts.
		StandInServer operator = Stage.serve(80);
		screens.mkdirs();
		try {
			// First start: the guide pages, then the main screen and its side menu.
			SpashActivity2 splash = Robolectric.buildActivity(SpashActivity2.class).setup().get();
			show("1-guide", splash);
			ViewPager pager = (ViewPager) splash.findViewById(R.id.guidePages);
			pager.setCurrentItem(3);
			// Settling lets the page change run before the skip icon is looked for.
			settle(300);
			show("2-guide-last-page", splash);
			// The pager keeps neighbouring pages as children too; only the last page's skip icon
			// is visible.
			for (int i = 0; i < pager.getChildCount(); i++) {
				View skip = pager.getChildAt(i).findViewById(R.id.skipIcon);
				if (skip.getVisibility() == View.VISIBLE) {
					skip.performClick();
				}
			}
			// follow consumes the started intent and builds that activity through its full setup.
			MainActivity main = (MainActivity) follow(splash);
			show("3-main", main);
			main.findViewById(R.id.menu).performClick();
			settle(1000);
			show("4-main-menu-open", main);

			// A later start: the splash ad from the server, skipped to the main screen.
			Stage.reset();
			splash = Robolectric.buildActivity(SpashActivity2.class).setup().get();
			Activity ad = follow(splash);
			// The cast runs inside the condition, so a screen other than AdvertisingActivity fails
			// here with ClassCastException.
			waitFor(() -> ((AdvertisingActivity) ad).imageView.getVisibility() == View.VISIBLE);
			show("5-ad", ad);
			ad.findViewById(R.id.ad_msg).performClick();
			MainActivity home = (MainActivity) follow(ad);
			GridView grid = (GridView) home.findViewById(R.id.bookshelf_gridview);
			// This waits until the shelf holds more than two items and shows the named book.
			waitFor(() -> grid.getChildCount() > 2 && texts(home).contains("青云志"));
			settle(500);
			show("6-main", home);

			// A book on the shelf whose chapters the stand-ins serve: the reader.
			int book = position(grid, "青云志");
			grid.performItemClick(grid.getChildAt(book), book, book);
			Activity reader = follow(home);
			// These private fields are read by name through reflection. Renaming them breaks this
			// only at run time.
			PageCache pages = ReflectionHelpers.getField(reader, "pageManager");
			waitFor(() -> !((PageLayout) pages.getPage(PagePosition.current)).getLines().isEmpty());
			settle(300);
			show("7-reader", reader);
			System.out.println("   page: " + String.join("", ((PageLayout) pages.getPage(PagePosition.current)).getLines()));
			View page = ReflectionHelpers.getField(reader, "pageView");
			long now = SystemClock.uptimeMillis();
			// A tap in the centre of the page opens the reader's menu.
			float x = page.getWidth() / 2f, y = page.getHeight() / 2f;
			page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
			page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
			settle(300);
			show("8-reader-menu", reader);
			reader.findViewById(R.id.setting_image_bar).performClick();
			settle(300);
			show("9-reader-settings", reader);
			reader.findViewById(R.id.boe_text_fount).performClick();
			Activity fonts = follow(reader);
			waitFor(() -> texts(fonts).contains("等宽斜体"));
			settle(1000);
			show("10-font-list", fonts);
			// The catalogue, once its rows are on screen.
			reader.findViewById(R.id.dictory_bar).performClick();
			Activity catalogue = follow(reader);
			android.widget.ListView rows = ReflectionHelpers.getField(catalogue, "listView");
			waitFor(() -> rows.getChildCount() > 0);
			settle(300);
			show("11-catalogue", catalogue);

			// The next chapter is a paid one: the purchase gate.
			PopupWindow popup = ReflectionHelpers.getField(reader, "settingsPopup");
			popup.getContentView().findViewById(R.id.read_chapter_down_btn).performClick();
			// peek leaves the intent in place, so follow can still take it.
			waitFor(() -> shadowOf(reader).peekNextStartedActivity() != null);
			show("12-payment", follow(reader));

			// The store from the menu key's dialog, a book's detail from its page, the search.
			home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
			ShadowDialog.getLatestDialog().findViewById(R.id.enter_bookstore).performClick();
			Activity store = follow(home);
			settle(500);
			show("13-store", store);
			WebView web = (WebView) store.findViewById(R.id.webview);
			String url = shadowOf(web).getLastLoadedUrl();
			// Robolectric's WebView draws no page: its text is printed, and its first book link followed.
			String html = fetch(url);
			System.out.println("   web page " + url + ":" + html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " "));
			Matcher link = Pattern.compile("href=\"([^\"]*bid=[^\"]*)\"").matcher(html);
			// Without a book link on the page, the detail and comments screens are not shown.
			if (link.find()) {
				shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new URL(new URL(url), link.group(1)).toString());
				Activity detail = follow(store);
				waitFor(() -> detail.findViewById(R.id.pare_scrollview).getVisibility() == View.VISIBLE);
				settle(500);
				show("14-book-detail", detail);
				detail.findViewById(R.id.pinglun_more).performClick();
				Activity comments = follow(detail);
				// The comments, once their rows are on screen.
				android.widget.ListView commentRows = (android.widget.ListView) comments.findViewById(R.id.keybook_lv);
				waitFor(() -> commentRows.getChildCount() > 1);
				settle(500);
				show("14-book-comments", comments);
			}
			store.findViewById(R.id.store_search_view).performClick();
			Activity search = follow(store);
			ViewGroup keywords = ReflectionHelpers.getField(search, "keywordsView");
			android.widget.ListView hot = ReflectionHelpers.getField(search, "hotBookList");
			// Both the keywords and the hot-book list must be filled before the picture is taken.
			waitFor(() -> keywords.getChildCount() > 0 && hot.getAdapter() != null && hot.getAdapter().getCount() > 0);
			settle(500);
			show("15-search", search);
			keywords.getChildAt(0).performClick();
			waitFor(() -> search.findViewById(R.id.search_rl).getVisibility() == View.VISIBLE);
			settle(500);
			show("16-search-results", search);
			System.out.println("server saw: " + server.requests());
			System.out.println("operator saw: " + operator.requests());
		} finally {
			// Stopping both servers in finally frees the ports, port 80 included, even when a step
			// throws.
			server.stop();
			operator.stop();
		}
	}

	/** Runs the main looper, its clock in step, until the condition holds or ten seconds pass. */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end) {
				System.out.println("(waited ten seconds in vain)");
				return;
			}
			settle(20);
		}
	}

	/**
	 * Only the grid's current children are searched. The result is 0 when none matches.
	 */
	private static int position(GridView grid, String name) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (texts(grid.getChildAt(i)).contains(name)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * An empty body throws NoSuchElementException, because the \A delimiter then yields no token.
	 */
	private static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	private static String texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	private static String texts(View view) {
		StringBuilder texts = new StringBuilder();
		collectTexts(view, texts);
		return texts.toString();
	}

	private static void settle(long millis) {
		// This advances the looper's clock, so delayed tasks due within millis run too.
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	private static Activity follow(Activity from) {
		// If nothing was started, next is null and this throws NullPointerException.
		Intent next = shadowOf(from).getNextStartedActivity();
		System.out.println("-> " + next.getComponent().getShortClassName());
		return (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
	}

	/**
	 * A class that is not an Activity passes this cast and fails only when it is built.
	 */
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
		System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):" + texts(root));
		// The decor view must already have a size; createBitmap throws on a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"));
		// PNG is lossless, so the quality argument has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/**
	 * A view that is not visible is skipped together with its whole subtree. Each non-empty text
	 * is appended as " [text]".
	 */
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
