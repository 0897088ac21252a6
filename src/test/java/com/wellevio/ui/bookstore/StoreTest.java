package com.wellevio.ui.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Stage.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.xn.xiaoyan.MainActivity;
import com.xn.xiaoyan.R;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import standin.Stage;

/** The bookstore from the main screen: its tabs' pages, book links, the book detail and comments. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	/**
	 * Each test starts its own server on the same fixed port, and stop() frees the port so the
	 * next test can bind it again.
	 */
	private StandInServer server;
	private MainActivity main;

	@Before
	public void start() throws Exception {
		Stage.reset();
		server = Stage.serve(StandInServer.DEFAULT_PORT);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stop() {
		Stage.stop(server);
	}

	/**
	 * Reads the whole body as one string: the \A delimiter matches only at the start of input, so
	 * next() returns everything. An empty body throws NoSuchElementException.
	 */
	private static String fetch(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}

	/** The store as the main screen's menu key opens it. */
	private StoreMain openStore() {
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		Dialog menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.enter_bookstore).performClick();
		// Choosing the store must also dismiss the menu dialog, not only start StoreMain.
		assertFalse(menu.isShowing());
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(StoreMain.class.getName(), intent.getComponent().getClassName());
		// The store is built from the started intent, so it gets exactly the extras the main
		// screen sent.
		return Robolectric.buildActivity(StoreMain.class, intent).setup().get();
	}

	private static WebView webView(View root) {
		return (WebView) root.findViewById(R.id.webview);
	}

	@Test
	public void tabsLoadTheirPages() throws Exception {
		StoreMain store = openStore();
		WebView web = webView(store.storeView);
		String first = shadowOf(web).getLastLoadedUrl();
		// Only the first tab's load is checked for the uid parameter; later tabs are checked by
		// path alone.
		assertTrue(first.startsWith("http://127.0.0.1:39517/store/1?uid="));
		// Robolectric's WebView loads nothing, so the page body is read straight from the server.
		assertTrue(fetch(first).contains("<h1>推荐</h1>"));
		store.rankedTab.performClick();
		String second = shadowOf(web).getLastLoadedUrl();
		assertTrue(second.startsWith("http://127.0.0.1:39517/store/2?"));
		assertTrue(fetch(second).contains("<h1>排行</h1>"));
		assertEquals(View.VISIBLE, store.rankedPage.getVisibility());
		assertEquals(View.INVISIBLE, store.recommendPage.getVisibility());
	}

	@Test
	public void onlyTheRankedTabReloadsWhenTappedAgain() {
		StoreMain store = openStore();
		WebView web = webView(store.storeView);
		store.rankedTab.performClick();
		// about:blank marks the last load, so the second tap shows whether the tab loads its page
		// again.
		web.loadUrl("about:blank");
		store.rankedTab.performClick();
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("/store/2?"));
		store.sortTab.performClick();
		web.loadUrl("about:blank");
		store.sortTab.performClick();
		// A second tap on the sort tab loads nothing.
		assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
		// The fifth tab swaps panels instead of loading a page in the web view.
		store.fifthTab.performClick();
		assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, store.storePanel.getVisibility());
		assertEquals(View.VISIBLE, store.fifthPanel.getVisibility());
		// Leaving the fifth panel for the new-book tab loads page 4 and shows the store panel
		// again.
		store.newBookTab.performClick();
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("/store/4?"));
		assertEquals(View.VISIBLE, store.storePanel.getVisibility());
	}

	@Test
	public void bookLinkOpensBookDetail() throws Exception {
		StoreMain store = openStore();
		WebView web = webView(store.storeView);
		String page = shadowOf(web).getLastLoadedUrl();
		// The first href that carries a bid parameter. It may be relative, so it is resolved
		// against the page URL before it is passed on.
		Matcher link = Pattern.compile("href=\"([^\"]*bid=[^\"]*)\"").matcher(fetch(page));
		assertTrue(link.find());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// True means the client took the link itself and started BookDetail instead of loading it.
		assertTrue(client.shouldOverrideUrlLoading(web, new URL(new URL(page), link.group(1)).toString()));
		Intent detail = shadowOf(store).getNextStartedActivity();
		assertEquals(BookDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("1001", detail.getStringExtra("bid"));
		// A link without a book id opens in place.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:39517/store/2"));
		assertNull(shadowOf(store).getNextStartedActivity());
	}

	@Test
	public void failedPageShowsRetryAndRetryReloads() {
		StoreMain store = openStore();
		WebView web = webView(store.storeView);
		String page = shadowOf(web).getLastLoadedUrl();
		View retry = store.storeView.findViewById(R.id.web_retry_layout);
		// A connection error on the current page must hide the web view behind the retry layout.
		shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", page);
		assertEquals(View.VISIBLE, retry.getVisibility());
		assertEquals(View.INVISIBLE, web.getVisibility());
		// about:blank first, so the retry click can be seen to load the failed page again.
		web.loadUrl("about:blank");
		store.storeView.findViewById(R.id.web_retry_btn).performClick();
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		// Only a finished load hides the retry layout again.
		shadowOf(web).getWebViewClient().onPageFinished(web, page);
		assertEquals(View.GONE, retry.getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());
	}

	/** A finger's tap in the middle of the view, through its window, as a popup's window sees it. */
	private static void tap(View view) {
		// Idling first lets layout run, so the view has a size and position in its window.
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// This is the view's centre in window coordinates. For example, a 200x60 view at (100, 40)
		// is tapped at (200, 70).
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void exitChoicesLeaveTheStore() {
		StoreMain store = openStore();
		store.findViewById(R.id.boyi_menu).performClick();
		assertTrue(store.menuPopup.isShowing());
		store.findViewById(R.id.boyi_menu).performClick();
		assertFalse(store.menuPopup.isShowing());
		// A touch on the page closes the menu.
		store.findViewById(R.id.boyi_menu).performClick();
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN on the page is enough to close the menu.
		webView(store.storeView).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertFalse(store.menuPopup.isShowing());
		store.findViewById(R.id.boyi_menu).performClick();
		// Both exit choices finish the store. After the first, the main screen is also checked to
		// stay open.
		tap(store.menuPopup.getContentView().findViewById(R.id.pop_exit_cancel_tv));
		assertTrue(store.isFinishing());
		assertFalse(main.isFinishing());
		StoreMain again = openStore();
		again.findViewById(R.id.boyi_menu).performClick();
		tap(again.menuPopup.getContentView().findViewById(R.id.pop_exit_ok_tv));
		assertTrue(again.isFinishing());
	}

	@Test
	public void searchBarOpensSearch() {
		StoreMain store = openStore();
		store.findViewById(R.id.store_search_view).performClick();
		assertEquals(LocalSearchActivity.class.getName(),
				shadowOf(store).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eventsPageShowsThroughTheWebView() {
		Intent intent = new Intent(main, com.xn.xiaoyan.EventsActivity.class);
		com.xn.xiaoyan.EventsActivity events = Robolectric.buildActivity(
				com.xn.xiaoyan.EventsActivity.class, intent).setup().get();
		WebView web = webView(events.getWindow().getDecorView());
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:39517/activity/"));
	}

	@Test
	public void recommendedBooksComeFromServerAndOpenTheirDetail() throws Exception {
		Intent intent = new Intent(main, BookDetail.class).putExtra("bid", "1002");
		BookDetail detail = Robolectric.buildActivity(BookDetail.class, intent).setup().get();
		detail.refreshIcon.performClick();
		waitFor(() -> detail.recommendIndexes != null);
		detail.secondRecommendCover.performClick();
		String bid = shadowOf(detail).getNextStartedActivity().getStringExtra("bid");
		// The server may recommend any of books 1001 to 1004, so only the range is checked.
		assertTrue(bid, bid.matches("100[1-4]"));
	}

	@Test
	public void commentsButtonOpensComments() {
		Intent intent = new Intent(main, BookDetail.class).putExtra("bid", "1002");
		BookDetail detail = Robolectric.buildActivity(BookDetail.class, intent).setup().get();
		detail.findViewById(R.id.pinglun_more).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals("1002", next.getStringExtra("bid"));
		BookDetailpinglun comments = Robolectric.buildActivity(BookDetailpinglun.class, next).setup().get();
		// The title is the sign that the comments screen was opened.
		assertEquals("更多评论", ((TextView) comments.findViewById(R.id.search_top_title_tv)).getText().toString());
		comments.findViewById(R.id.search_back).performClick();
		assertTrue(comments.isFinishing());
	}
}
