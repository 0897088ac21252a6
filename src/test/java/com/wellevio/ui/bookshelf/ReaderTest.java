package com.wellevio.ui.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.wellevio.ui.bookshelf.Readers.pageText;
import static com.wellevio.ui.bookshelf.Readers.bundledBookIntent;
import static com.wellevio.ui.bookshelf.Readers.opened;
import static standin.Stage.waitFor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellevio.AppManager;
import com.wellevio.model.BookInfo;
import com.wellevio.library.page.PageLayout;
import com.wellevio.library.page.PagePosition;
import com.xn.xiaoyan.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.Stage;

/** The reader, opened as the single-channel start opens the bundled book. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest {
	private StandInServer server;
	private StandInServer operator;

	@Before
	public void startServers() throws Exception {
		// Reset before any server starts, as in PurchaseGateTest.
		Stage.reset();
		server = Stage.serve(StandInServer.DEFAULT_PORT);
		operator = Stage.serve(80);
	}

	@After
	public void stopServers() {
		// Readers are destroyed before the servers stop.
		Readers.destroyAll();
		Stage.stop(server, operator);
	}

	/** The single-channel start puts the bundled book on the shelf and opens it here. */
	private static OnlineReadingActivity openBundledBook() throws Exception {
		Intent intent = bundledBookIntent();
		OnlineReadingActivity reader = opened(Robolectric.buildActivity(OnlineReadingActivity.class, intent).setup().get());
		// Returns once the first page has any text.
		waitFor(() -> pageText(reader).length() > 0);
		return reader;
	}

	@Test
	public void opensBookAtFirstChapterText() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		assertTrue(pageText(reader), pageText(reader).contains("春江潮水连海平"));
		// Chapter ids are 0-based; the bundled book opens at 0.
		assertEquals(0, reader.currentChapter.id);
	}

	private static PageLayout page(OnlineReadingActivity reader) {
		return (PageLayout) reader.pageManager.getPage(PagePosition.current);
	}

	private static void click(OnlineReadingActivity reader, int id) {
		View view = reader.findViewById(id);
		if (view == null) {
			view = reader.settingsPopup.getContentView().findViewById(id);
		}
		view.performClick();
		// Runs posted main-looper work, so assertions see the click's effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Depth-first in child order; returns the first TextView whose text equals the given text, or
	 * null.
	 */
	private static View findByText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findByText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void tap(OnlineReadingActivity reader, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down and up at the same point, with the up 50 ms after the down and both sharing one
		// down time.
		reader.pageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		reader.pageView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pageButtonsTurnPagesAndStopAtChapterEnds() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		int pages = page(reader).getPageCount();
		assertTrue(pages > 1);
		String first = pageText(reader);
		click(reader, R.id.read_page_up_btn);
		// Going up from page 0 stays there and toasts.
		assertEquals("已是当前章节的第一页了", ShadowToast.getTextOfLatestToast());

		click(reader, R.id.read_page_down_btn);
		assertEquals(1, page(reader).getCurrentPage());
		assertNotEquals(first, pageText(reader));
		// The indicator is 1-based: page index 1 reads "2/" plus the page count.
		assertEquals("2/" + pages, reader.pageIndicator.getText().toString());
		// From index 1, pages − 2 clicks reach the last index, pages − 1. The extra click only
		// toasts, for example 4 clicks with 5 pages.
		for (int i = 1; i < pages; i++) {
			click(reader, R.id.read_page_down_btn);
		}
		assertEquals(pages - 1, page(reader).getCurrentPage());
		assertEquals("已是当前章节的最后一页了", ShadowToast.getTextOfLatestToast());
		click(reader, R.id.read_page_up_btn);
		assertEquals(pages - 2, page(reader).getCurrentPage());
	}

	@Test
	public void tapsTurnPagesAndTheMiddleOpensTheMenu() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		int w = reader.pageView.getWidth(), h = reader.pageView.getHeight();
		// The bottom-right corner turns forward, the bottom-left back, and the middle opens the
		// menu.
		tap(reader, w - 5, h - 5);
		assertEquals(1, page(reader).getCurrentPage());
		tap(reader, 5, h - 5);
		assertEquals(0, page(reader).getCurrentPage());
		// Back from the book's first page: nothing before it.
		tap(reader, 5, h - 5);
		assertEquals("已经是第一章了", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, reader.menuLayout.getVisibility());
		tap(reader, w / 2, h / 2);
		assertEquals(View.VISIBLE, reader.menuLayout.getVisibility());
	}

	@Test
	public void chapterButtonsLoadTheNeighbours() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		click(reader, R.id.read_chapter_up_btn);
		assertEquals("已经是第一章了", ShadowToast.getTextOfLatestToast());

		click(reader, R.id.read_chapter_down_btn);
		waitFor(() -> reader.currentChapter.id == 1);
		assertTrue(pageText(reader).contains("江流宛转绕芳甸"));
		assertEquals("第二章 明月", reader.currentTitle);
		assertEquals(1, reader.pageLoader.getChapterIndex());

		click(reader, R.id.read_chapter_up_btn);
		waitFor(() -> reader.currentChapter.id == 0);
		assertTrue(pageText(reader).contains("春江潮水连海平"));
	}

	@Test
	public void turningPastTheLastPageOpensTheNextChapterAndBackItsLastPage() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		int pages = page(reader).getPageCount();
		page(reader).setCurrentPage(pages - 1);
		// ACTION_STATE_Backward moves on to the next page and Forward back to the previous one.
		// From the last page that crosses into the next chapter.
		reader.turnPage(ActionState.ACTION_STATE_Backward);
		waitFor(() -> reader.currentChapter.id == 1);
		assertEquals(0, page(reader).getCurrentPage());
		reader.turnPage(ActionState.ACTION_STATE_Forward);
		waitFor(() -> reader.currentChapter.id == 0);
		// Coming back, the previous chapter opens at its last page, not its first.
		assertEquals(pages - 1, page(reader).getCurrentPage());
	}

	@Test
	public void largerFontPutsFewerCharactersOnThePageAndNightDarkensIt() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		reader.showMenu();
		click(reader, R.id.setting_image_bar);
		assertEquals(View.VISIBLE, reader.settingLayout.getVisibility());
		assertEquals(View.GONE, reader.menuLayout.getVisibility());
		int size = reader.readSettings.getFontSize();
		int chars = pageText(reader).length();
		// The day background colour at pixel (1, 1), kept to compare with night mode.
		int day = reader.pageBitmap.getPixel(1, 1);
		click(reader, R.id.read_font_add_btn);
		click(reader, R.id.read_font_add_btn);
		assertEquals(size + 2, reader.readSettings.getFontSize());
		assertTrue(pageText(reader).length() < chars);

		click(reader, R.id.black_night_mode);
		assertEquals(4, reader.readSettings.getBgMode());
		// The low byte of the ARGB value is blue; night mode lowers it.
		assertTrue((reader.pageBitmap.getPixel(1, 1) & 0xFF) < (day & 0xFF));
		click(reader, R.id.black_night_mode);
		assertEquals(0, reader.readSettings.getBgMode());
	}

	@Test
	public void fontSizeStopsAtItsLimits() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		// Clicks past the smallest size leave it at 12 and toast.
		for (int i = 0; i < 40; i++) {
			click(reader, R.id.read_font_sub_btn);
		}
		assertEquals(12, reader.readSettings.getFontSize());
		assertEquals("已经是最小号字体了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void progressIsSavedOnLeavingAndRestoredOnReopening() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		click(reader, R.id.read_chapter_down_btn);
		waitFor(() -> reader.currentChapter.id == 1);
		click(reader, R.id.read_page_down_btn);
		String text = pageText(reader);

		// The bundled book is on the shelf: leaving saves, ends single mode and returns 1.
		reader.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertTrue(reader.isFinishing());
		assertEquals(1, shadowOf(reader).getResultCode());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(
				i -> "com.xn.xiaoyan.single.SpashActivity.MyBrocastReceiver".equals(i.getAction())));

		// The bundled book is the only book on the shelf here.
		BookInfo saved = AppManager.getBookDb().getBooks().get(0);
		assertEquals(1, saved.lastChapterPos);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineReadingActivity.class);
		intent.putExtra("BookItem", saved);
		OnlineReadingActivity again = opened(Robolectric.buildActivity(OnlineReadingActivity.class, intent).setup().get());
		waitFor(() -> pageText(again).length() > 0);
		assertEquals(1, again.currentChapter.id);
		assertEquals(1, page(again).getCurrentPage());
		assertEquals(text, pageText(again));
	}

	@Test
	public void aChapterReadOnceOpensAgainWithoutTheServer() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		File cached = new File(AppManager.getConfig().getChapterFilePath("1001", 0));
		waitFor(() -> cached.length() > 0);
		// The cached chapter does not hold the text readably, yet it is shown again from the cache
		// alone.
		assertFalse(new String(java.nio.file.Files.readAllBytes(cached.toPath()), "utf-8").contains("春江"));
		server.stop();
		operator.stop();
		// Nulled after stopping here, so stopServers passes null for both.
		server = operator = null;

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineReadingActivity.class);
		intent.putExtra("BookItem", reader.book);
		OnlineReadingActivity again = opened(Robolectric.buildActivity(OnlineReadingActivity.class, intent).setup().get());
		waitFor(() -> pageText(again).length() > 0);
		assertTrue(pageText(again).contains("春江潮水连海平"));
	}

	@Test
	public void catalogueButtonOpensTheCatalogue() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		click(reader, R.id.dictory_bar);
		org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(reader).getNextStartedActivityForResult();
		assertEquals(OnlineContentsActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(0x20008, next.requestCode);
		assertEquals("1001", ((BookInfo) next.intent.getSerializableExtra("BookItem")).bookId);
		assertTrue(next.intent.getBooleanExtra("isComeRead", false));
	}

	@Test
	public void downloadTenStoresTheFollowingFreeChaptersAndEndsPastThePaidOnes() throws Exception {
		// Book 382312166 has 18 chapters and one free one, and chapters 1 and 2 are paid.
		OnlineReadingActivity reader = openPaidBook(0);
		waitFor(() -> pageText(reader).length() > 0);
		reader.showMenu();
		click(reader, R.id.read_download_iv);
		Dialog dialog = ShadowDialog.getLatestDialog();
		findByText(dialog.getWindow().getDecorView(), "后10章").performClick();
		// Static flag for the progress dialog, true while the download runs.
		assertTrue(LoadingDialog.showing);
		// The state has a line of its own in the menu, not a few pixels beside its buttons.
		assertEquals("正在缓存：旧书", reader.cacheTitleText.getText().toString());
		assertEquals(1, reader.cacheTitleText.getLineCount());
		for (int i = 3; i <= 10; i++) {
			File file = new File(AppManager.getConfig().getChapterFilePath("382312166", i));
			waitFor(() -> file.length() > 0);
		}
		// Only the chapter opened is shown; the progress closes once the free ones are in and the
		// billing has refused the orders of the paid chapters 1 and 2.
		assertEquals(0, reader.currentChapter.id);
		waitFor(() -> !LoadingDialog.showing);
		assertEquals("缓存完成：旧书", reader.cacheTitleText.getText().toString());
		assertFalse(new File(AppManager.getConfig().getChapterFilePath("382312166", 1)).exists());
		assertFalse(new File(AppManager.getConfig().getChapterFilePath("382312166", 2)).exists());
	}

	@Test
	public void leavingABookNotOnTheShelfOffersToAddIt() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		AppManager.getBookDb().deleteBook("1001");
		reader.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(reader.isFinishing());
		dialog.getWindow().getDecorView().findViewById(R.id.positive).performClick();
		assertTrue(AppManager.getBookDb().hasBook("1001"));
		assertTrue(reader.isFinishing());
	}

	/** The stand-in's book whose chapters 1 and 2 are paid, opened at a chapter. */
	private static OnlineReadingActivity openPaidBook(int chapter) {
		BookInfo book = new BookInfo();
		book.bookId = "382312166";
		book.name = "旧书";
		book.totalCount = 18;
		book.freeCount = 1;
		book.lastChapterPos = chapter;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineReadingActivity.class);
		intent.putExtra("BookItem", book);
		return opened(Robolectric.buildActivity(OnlineReadingActivity.class, intent).setup().get());
	}

	@Test
	public void aPaidChapterShowsNoTextWithoutPurchase() throws Exception {
		OnlineReadingActivity reader = openPaidBook(1);
		// peek leaves the entry in place for getNextStartedActivity to take.
		waitFor(() -> shadowOf(reader).peekNextStartedActivity() != null);
		assertEquals(PaymentActivity.class.getName(),
				shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", pageText(reader));
		assertFalse(new File(AppManager.getConfig().getChapterFilePath("382312166", 1)).exists());
	}

	@Test
	public void contentErrorIsPostedWithTheChosenKinds() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		click(reader, R.id.error_image_bar);
		View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		form.findViewById(R.id.readbook_btn_yes).performClick();
		assertEquals("请选择或填写错误内容", ShadowToast.getTextOfLatestToast());

		// Bar 2 is clicked twice and ends deselected, so only bar 1's kind is posted.
		form.findViewById(R.id.error_layout_bar1).performClick();
		form.findViewById(R.id.error_layout_bar2).performClick();
		form.findViewById(R.id.error_layout_bar2).performClick();
		form.findViewById(R.id.readbook_btn_yes).performClick();
		waitFor(() -> !server.feedback().isEmpty());
		assertEquals("乱码,$$##", server.feedback().get(0).get("advice"));
		assertEquals("10011", server.feedback().get(0).get("cid"));
	}

	@Test
	public void seekingMovesInTheChapterAndBackReturnsWhereTheMenuOpened() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		click(reader, R.id.read_page_down_btn);
		reader.showMenu();
		reader.progressBar.setProgress(3);
		// setProgress alone does not call onStopTrackingTouch, which is where the page moves.
		// Progress 3 is page index 3, shown as "4/".
		shadowOf(reader.progressBar).getOnSeekBarChangeListener().onStopTrackingTouch(reader.progressBar);
		assertEquals(3, page(reader).getCurrentPage());
		assertEquals("4/" + page(reader).getPageCount(), reader.pageIndicator.getText().toString());

		click(reader, R.id.read_progress_back_btn);
		// Back returns to page 1, where the menu was opened.
		assertEquals(1, page(reader).getCurrentPage());
	}

	@Test
	public void aMappedBookShowsTheMappedChapterDecrypted() throws Exception {
		openBundledBook();
		Context app = RuntimeEnvironment.getApplication();
		// Opening the bundled book fills bidMapTable; book 2001 is only mapped once its entry is
		// there.
		waitFor(() -> app.getSharedPreferences("bidMapTable", Context.MODE_PRIVATE).contains("2001"));
		BookInfo book = new BookInfo();
		book.bookId = "2001";
		book.name = "渡口";
		book.totalCount = 3;
		Intent intent = new Intent(app, OnlineReadingActivity.class);
		intent.putExtra("BookItem", book);
		OnlineReadingActivity reader = opened(Robolectric.buildActivity(OnlineReadingActivity.class, intent).setup().get());
		waitFor(() -> pageText(reader).length() > 0);
		assertTrue(reader.isXnBook);
		assertTrue(pageText(reader), pageText(reader).contains("天刚蒙蒙亮"));
		File cached = new File(AppManager.getConfig().getCacheFilePath("2001", 0));
		waitFor(() -> cached.length() > 0);

		// Without its own catalogue and the servers, a book with more chapters to come pads that
		// catalogue from the mapped one.
		new File(AppManager.getFileStorage().getBookPath("2001"), "contents").delete();
		AppManager.removeBook("2001");
		Stage.stop(server, operator);
		server = operator = null;
		book.totalCount = 5;
		OnlineReadingActivity again = opened(Robolectric.buildActivity(OnlineReadingActivity.class, intent).setup().get());
		waitFor(() -> again.chapterList.size() == 3);
		assertEquals(3, AppManager.getLocalCatalog("2001").getChapterCount());
		assertEquals(3, AppManager.getOnlineCatalog("2001").getChapterCount());
	}

	@Test
	public void aCoverNarrowerThanOneCharacterIsDrawnWithoutItsText() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		int width = reader.readSettings.getPageWidth();
		// Forty pixels, narrower than one character of the cover text.
		reader.readSettings.setSize(40, reader.readSettings.getPageHeight());
		try {
			// Drawn on a daemon thread and joined for at most five seconds. A draw that never ends
			// fails the test instead of hanging the run.
			Thread draw = new Thread(() -> reader.pageRenderer.drawCoverText(reader.pageCanvas, "春江花月夜", "张若虚"));
			draw.setDaemon(true);
			draw.start();
			draw.join(5000);
			assertFalse("the cover is still being drawn", draw.isAlive());
		} finally {
			// Restores the width for the rest of the test.
			reader.readSettings.setSize(width, reader.readSettings.getPageHeight());
		}
	}

	@Test
	public void fontButtonOpensTheFontListAndTheChosenFontDrawsThePage() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		click(reader, R.id.boe_text_fount);
		Intent next = shadowOf(reader).getNextStartedActivity();
		assertEquals(com.wellevio.font.ListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("type", 0));

		android.graphics.Typeface before = reader.readSettings.getTextPaint().getTypeface();
		// The first .ttf under stubs/data/fonts; onResume below makes the reader pick it up.
		File font = new File("stubs/data/fonts").listFiles((dir, name) -> name.endsWith(".ttf"))[0];
		AppManager.getSettings().setFontName(font.getAbsolutePath());
		shadowOf(Looper.getMainLooper()).idle();
		reader.onResume();
		assertNotEquals(before, reader.readSettings.getTextPaint().getTypeface());
		// Puts the default font back for later tests.
		AppManager.getSettings().setFontName("系统默认");
	}

	@Test
	public void halfAnHourOfReadingBringsTheReminderToRest() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
		// After ten seconds the countdown shows, ending in "秒".
		assertTrue(((TextView) reader.findViewById(R.id.dialog_djs)).getText().toString().endsWith("秒"));
		shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.MINUTES);
		assertEquals("阅读提醒", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void detailButtonKeepsTheProgressAndOpensTheBooksDetail() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		click(reader, R.id.read_page_down_btn);
		click(reader, R.id.detail_bar);
		Intent next = shadowOf(reader).getNextStartedActivity();
		assertEquals(com.wellevio.ui.bookstore.BookDetail.class.getName(), next.getComponent().getClassName());
		assertEquals("1001", next.getStringExtra("bid"));
		// The detail button saves the current page position to the shelf before opening the
		// detail.
		assertEquals(page(reader).getPosition(), AppManager.getBookDb().getBooks().get(0).lastPosition);
	}

	@Test
	public void pastTheBooksLastPageTheEndPageRecommendsBooks() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		// Index 9 is the bundled book's last chapter, so turning past its last page reaches the
		// end page.
		reader.pageLoader.dispatch(9, LoadAction.JUMP);
		waitFor(() -> reader.currentChapter.id == 9);
		page(reader).setCurrentPage(page(reader).getPageCount() - 1);
		reader.turnPage(ActionState.ACTION_STATE_Backward);
		assertEquals(View.VISIBLE, reader.findViewById(R.id.rela_end).getVisibility());
		TextView title = (TextView) reader.findViewById(R.id.bookname1);
		waitFor(() -> title.getText().length() > 0);
		// The line under the books stays and tells what a cover does.
		assertEquals("点击封面查看详情", ((TextView) reader.loadingView).getText().toString());
		reader.coverImage0.performClick();
		Intent detail = shadowOf(reader).getNextStartedActivity();
		assertEquals(com.wellevio.ui.bookstore.BookDetail.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getStringExtra("bid").matches("\\d+"));

		// A list of two, then of one, fills the slots left over with its last book.
		org.json.JSONArray books = new org.json.JSONArray(new String(java.nio.file.Files.readAllBytes(
				new File("stubs/data/store/books.json").toPath()), "UTF-8"));
		File data = java.nio.file.Files.createTempDirectory("store").toFile();
		new File(data, "store").mkdir();
		// The store server is restarted over a temporary data folder, so books.json can be cut to
		// two and then one book.
		Stage.stop(server);
		server = Stage.serve(StandInServer.DEFAULT_PORT, data);
		for (int n = 2; n >= 1; n--) {
			// Removing at index n until the length is n keeps the first n books.
			while (books.length() > n) {
				books.remove(n);
			}
			java.nio.file.Files.write(new File(data, "store/books.json").toPath(), books.toString().getBytes("UTF-8"));
			reader.turnPage(ActionState.ACTION_STATE_Backward);
			String last = books.getJSONObject(n - 1).getString("mybookname");
			// A copy of n, because the lambda can only capture effectively final locals.
			int size = n;
			// The new picks are in once the slots after the first hold the last book, which picks
			// from the earlier, longer list never do.
			waitFor(() -> reader.recommendLinks.size() == size
					&& reader.randomIndexes[1] == size - 1 && reader.randomIndexes[2] == size - 1
					&& last.equals(((TextView) reader.findViewById(R.id.bookname3)).getText().toString()));
		}
	}

	@Test
	public void theEndPagesShelfButtonKeepsTheProgressAndLeaves() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		reader.pageLoader.dispatch(9, LoadAction.JUMP);
		waitFor(() -> reader.currentChapter.id == 9);
		page(reader).setCurrentPage(page(reader).getPageCount() - 1);
		// The position of the last page, taken before the end page covers it.
		int position = page(reader).getPosition();
		reader.turnPage(ActionState.ACTION_STATE_Backward);
		click(reader, R.id.confirm_exit);
		// Straight to the shelf: not the back key's way out, which ends single mode with result 1.
		assertTrue(reader.isFinishing());
		// RESULT_CANCELED here, whereas the back key leaves with result 1.
		assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(reader).getResultCode());
		BookInfo saved = AppManager.getBookDb().getBooks().get(0);
		assertEquals(9, saved.lastChapterPos);
		assertEquals(position, saved.lastPosition);
	}

	@Test
	public void theEndPagesStoreButtonOpensTheStoreAndLeaves() throws Exception {
		OnlineReadingActivity reader = openBundledBook();
		reader.pageLoader.dispatch(9, LoadAction.JUMP);
		waitFor(() -> reader.currentChapter.id == 9);
		page(reader).setCurrentPage(page(reader).getPageCount() - 1);
		reader.turnPage(ActionState.ACTION_STATE_Backward);
		click(reader, R.id.cancel_exit);
		assertEquals(com.wellevio.ui.bookstore.StoreMain.class.getName(),
				shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
		assertTrue(reader.isFinishing());
	}

	@Test
	public void aTextFileBookIsSplitIntoItsChapters() throws Exception {
		openBundledBook();
		File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "book.txt");
		java.nio.file.Files.write(txt.toPath(),
				"第一章 雨夜\n雨一直下。\n第二章 天晴\n太阳出来了。\n第三章 月夜\n月亮升起来了。\n".getBytes("GBK"));
		BookInfo book = new BookInfo();
		book.bookId = "txt1";
		book.name = "雨";
		book.filePath = txt.getAbsolutePath();
		// Index 1 opens the file's second chapter, "第二章 天晴".
		book.lastChapterPos = 1;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineReadingActivity.class);
		intent.putExtra("BookItem", book);
		OnlineReadingActivity reader = opened(Robolectric.buildActivity(OnlineReadingActivity.class, intent).setup().get());
		waitFor(() -> pageText(reader).length() > 0);
		assertTrue(reader.pageLoader instanceof TxtPageLoader);
		assertTrue(pageText(reader), pageText(reader).contains("太阳出来了。"));
		assertFalse(pageText(reader).contains("雨一直下"));
		assertEquals("第二章 天晴", reader.currentTitle);
		assertEquals(1, reader.pageLoader.getChapterIndex());
		// The file's chapters are the reader's: the next one follows, the end page only after it.
		click(reader, R.id.read_chapter_down_btn);
		waitFor(() -> reader.currentChapter.id == 2);
		assertTrue(pageText(reader), pageText(reader).contains("月亮升起来了。"));
		page(reader).setCurrentPage(page(reader).getPageCount() - 1);
		reader.turnPage(ActionState.ACTION_STATE_Backward);
		assertEquals(View.VISIBLE, reader.findViewById(R.id.rela_end).getVisibility());
	}
}
