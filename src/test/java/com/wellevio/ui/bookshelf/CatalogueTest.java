package com.wellevio.ui.bookshelf;

import static org.junit.Assert.assertEquals;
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellevio.AppManager;
import com.wellevio.model.BookInfo;
import com.xn.xiaoyan.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import standin.Stage;

/** The catalogue, opened by the reader's catalogue button on the bundled book (ten free chapters). */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
	private StandInServer server;
	private StandInServer operator;
	private ActivityController<OnlineContentsActivity> catalogue;

	@Before
	public void startServers() throws Exception {
		Stage.reset();
		// The catalogues the app keeps in memory are the last test's: this one starts without.
		AppManager.removeBook("1001");
		server = Stage.serve(StandInServer.DEFAULT_PORT);
		// A second server on port 80, for hosts that carry no port.
		operator = Stage.serve(80);
	}

	@After
	public void stopServers() {
		Readers.destroyAll();
		Stage.stop(server, operator);
		// A finished catalogue is destroyed, as the system does, so it lets go of the loader's messages.
		if (catalogue != null) {
			catalogue.destroy();
		}
	}

	/** The reader as the single-channel start opens it; with the own server down it has no catalogue. */
	private OnlineReadingActivity openReader(boolean ownServerUp) throws Exception {
		Intent intent = bundledBookIntent();
		if (!ownServerUp) {
			// Stopped before the reader starts, so its catalogue fetch fails.
			server.stop();
		}
		OnlineReadingActivity reader = opened(Robolectric.buildActivity(OnlineReadingActivity.class, intent).setup().get());
		if (ownServerUp) {
			waitFor(() -> pageText(reader).length() > 0);
		} else {
			// The reader's message uses a full-width comma; the catalogue's own uses an ASCII one,
			// so the two dialogs are told apart by that character.
			waitFor(() -> shownDialog("获取目录失败，请检查网络状态并重试") != null);
		}
		return reader;
	}

	/** The dialog on screen with this message, or null. */
	private static Dialog shownDialog(String message) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView text = (TextView) dialog.findViewById(R.id.text_msg);
			if (dialog.isShowing() && text != null && text.getText().toString().equals(message)) {
				return dialog;
			}
		}
		return null;
	}

	private OnlineContentsActivity openCatalogue(OnlineReadingActivity reader) {
		reader.findViewById(R.id.dictory_bar).performClick();
		// The reader starts the catalogue for a result, so the intent is taken from that queue.
		Intent intent = shadowOf(reader).getNextStartedActivityForResult().intent;
		catalogue = Robolectric.buildActivity(OnlineContentsActivity.class, intent).setup();
		return catalogue.get();
	}

	private static TextView row(OnlineContentsActivity contents, int row) {
		return (TextView) contents.adapter.getView(row, null, contents.listView).findViewById(R.id.name_tv);
	}

	private void restartServer() throws Exception {
		server = Stage.serve(StandInServer.DEFAULT_PORT);
	}

	@Test
	public void listsTheChaptersInOrderWithTheCurrentMarkedAndTheToggleReversesThem() throws Exception {
		OnlineContentsActivity contents = openCatalogue(openReader(true));
		waitFor(() -> contents.listView.getAdapter().getCount() == 10);
		assertEquals("共10章", contents.chapterCountText.getText().toString());
		assertEquals("第一章 春江", row(contents, 0).getText().toString());
		assertEquals("第十章 海雾", row(contents, 9).getText().toString());
		// The current chapter, the first, is drawn in a colour of its own.
		assertNotEquals(row(contents, 1).getCurrentTextColor(), row(contents, 0).getCurrentTextColor());

		contents.findViewById(R.id.rl_title_dir).performClick();
		assertEquals("逆序章节", contents.sortLabel.getText().toString());
		assertEquals("第十章 海雾", row(contents, 0).getText().toString());
		// Reversed, rows 0 to 8 share the plain colour and row 9, chapter one, keeps the
		// current-chapter colour.
		assertEquals(row(contents, 0).getCurrentTextColor(), row(contents, 8).getCurrentTextColor());
		assertEquals("第一章 春江", row(contents, 9).getText().toString());
		assertNotEquals(row(contents, 8).getCurrentTextColor(), row(contents, 9).getCurrentTextColor());
	}

	private static OnlineReadingActivity tapRow(OnlineContentsActivity contents, int row) {
		ListView list = contents.listView;
		list.performItemClick(contents.adapter.getView(row, null, list), row, row);
		assertTrue(contents.isFinishing());
		Intent intent = shadowOf(contents).getNextStartedActivity();
		return opened(Robolectric.buildActivity(OnlineReadingActivity.class, intent).setup().get());
	}

	@Test
	public void aChapterTappedOpensTheReaderThere() throws Exception {
		OnlineReadingActivity first = openReader(true);
		OnlineContentsActivity contents = openCatalogue(first);
		waitFor(() -> contents.listView.getAdapter().getCount() == 10);
		OnlineReadingActivity reader = tapRow(contents, 2);
		waitFor(() -> pageText(reader).length() > 0);
		// Chapter ids count from 0, so row 2 is the third chapter.
		assertEquals(2, reader.currentChapter.id);
		assertTrue(pageText(reader), pageText(reader).contains("江天一色无纤尘"));

		// The reader that opened the catalogue takes its answer and leaves, as a reader leaves.
		shadowOf(first).receiveResult(contents.getIntent(), shadowOf(contents).getResultCode(),
				shadowOf(contents).getResultIntent());
		assertTrue(first.isFinishing());
		assertEquals(1, shadowOf(first).getResultCode());
		// Leaving the one reader left keeps the tapped chapter on the shelf.
		reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(reader.isFinishing());
		assertEquals(2, AppManager.getBookDb().getBook("1001").lastChapterPos);
	}

	@Test
	public void inReverseOrderARowOpensTheChapterCountedFromTheEnd() throws Exception {
		OnlineContentsActivity contents = openCatalogue(openReader(true));
		waitFor(() -> contents.listView.getAdapter().getCount() == 10);
		contents.findViewById(R.id.rl_title_dir).performClick();
		OnlineReadingActivity reader = tapRow(contents, 1);
		// In reverse order, row r opens chapter 10 - 1 - r, so row 1 opens chapter 8.
		assertEquals(8, reader.book.lastChapterPos);
	}

	@Test
	public void theCatalogueDownloadedIsReadBackByTheReaderWithoutTheServer() throws Exception {
		OnlineReadingActivity first = openReader(false);
		// With the server down at the start, nothing is kept locally.
		assertEquals(0, AppManager.getLocalCatalog("1001").getChapterCount());
		restartServer();
		OnlineContentsActivity contents = openCatalogue(first);
		waitFor(() -> contents.listView.getAdapter().getCount() == 10);
		assertEquals(10, AppManager.getLocalCatalog("1001").getChapterCount());

		// With the server gone, the reader must build its list from the saved catalogue.
		server.stop();
		OnlineReadingActivity reader = tapRow(contents, 3);
		waitFor(() -> pageText(reader).length() > 0);
		assertEquals(10, reader.chapterList.size());
		assertTrue(pageText(reader), pageText(reader).contains("人生代代无穷已"));
	}

	@Test
	public void aMappedBookListsItsChaptersWithThePaidMarkedAndAPaidOneGoesToThePurchaseGate() throws Exception {
		openReader(true);
		Context app = RuntimeEnvironment.getApplication();
		// The reader's start stores the mapping for book 2001. Without it the book is not treated
		// as mapped.
		waitFor(() -> app.getSharedPreferences("bidMapTable", Context.MODE_PRIVATE).contains("2001"));
		BookInfo book = new BookInfo();
		book.bookId = "2001";
		book.name = "渡口";
		book.totalCount = 3;
		Intent intent = new Intent(app, OnlineReadingActivity.class).putExtra("BookItem", book);
		OnlineReadingActivity mapped = opened(Robolectric.buildActivity(OnlineReadingActivity.class, intent).setup().get());
		waitFor(() -> pageText(mapped).length() > 0);
		OnlineContentsActivity contents = openCatalogue(mapped);
		waitFor(() -> contents.listView.getAdapter().getCount() == 3);
		View paidRow = contents.adapter.getView(1, null, contents.listView);
		assertEquals("第二章 江心", ((TextView) paidRow.findViewById(R.id.name_tv)).getText().toString());
		assertEquals("收费", ((TextView) paidRow.findViewById(R.id.status_tv)).getText().toString());

		OnlineReadingActivity reader = tapRow(contents, 1);
		// The tap's own start of the reader heads the list until the purchase screen's comes.
		waitFor(() -> !OnlineReadingActivity.class.getName().equals(
				shadowOf(reader).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
		assertEquals(PaymentActivity.class.getName(),
				shadowOf(reader).getNextStartedActivityForResult().intent.getComponent().getClassName());
		// A paid chapter shows no text until it is bought.
		assertEquals("", pageText(reader));
	}

	@Test
	public void aTextBookListsTheChaptersOfItsFileAndATapOpensThatChapter() throws Exception {
		openReader(true);
		File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "book.txt");
		// Each "第…章" heading starts a chapter, so this file has two.
		java.nio.file.Files.write(txt.toPath(), "第一章 雨夜\n雨一直下。\n第二章 天晴\n太阳出来了。\n".getBytes("utf-8"));
		BookInfo book = new BookInfo();
		book.bookId = "txt1";
		book.name = "雨";
		book.filePath = txt.getAbsolutePath();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineReadingActivity.class).putExtra("BookItem", book);
		OnlineReadingActivity text = opened(Robolectric.buildActivity(OnlineReadingActivity.class, intent).setup().get());
		waitFor(() -> pageText(text).length() > 0);
		OnlineContentsActivity contents = openCatalogue(text);
		// The chapters come from the file itself, so the list is full without waiting.
		assertEquals(2, contents.listView.getAdapter().getCount());
		assertEquals("第二章 天晴", row(contents, 1).getText().toString());

		OnlineReadingActivity reader = tapRow(contents, 1);
		waitFor(() -> pageText(reader).length() > 0);
		assertTrue(pageText(reader), pageText(reader).contains("太阳出来了。"));
	}

	@Test
	public void withTheServerDownTheRetryStateShowsAndRetryLoadsTheList() throws Exception {
		OnlineContentsActivity contents = openCatalogue(openReader(false));
		waitFor(() -> shownDialog("获取目录失败,请检查网络状态并重试") != null);
		Dialog dialog = shownDialog("获取目录失败,请检查网络状态并重试");
		assertEquals(0, contents.listView.getAdapter().getCount());

		restartServer();
		dialog.findViewById(R.id.positive).performClick();
		waitFor(() -> contents.listView.getAdapter().getCount() == 10);
		assertEquals("共10章", contents.chapterCountText.getText().toString());
	}

	@Test
	public void aMappedBookRetriesAsOftenAsItFails() throws Exception {
		openReader(true);
		Context app = RuntimeEnvironment.getApplication();
		waitFor(() -> app.getSharedPreferences("bidMapTable", Context.MODE_PRIVATE).contains("2001"));
		// Stopped only once the mapping is stored, so the failure is the catalogue's, not the
		// mapping's.
		server.stop();
		BookInfo book = new BookInfo();
		book.bookId = "2001";
		book.totalCount = 3;
		Intent intent = new Intent(app, OnlineReadingActivity.class).putExtra("BookItem", book);
		OnlineReadingActivity mapped = opened(Robolectric.buildActivity(OnlineReadingActivity.class, intent).setup().get());
		waitFor(() -> shownDialog("获取目录失败，请检查网络状态并重试") != null);
		OnlineContentsActivity contents = openCatalogue(mapped);
		waitFor(() -> shownDialog("获取目录失败,请检查网络状态并重试") != null);
		shownDialog("获取目录失败,请检查网络状态并重试").findViewById(R.id.positive).performClick();
		// Each failed retry brings the dialog back again.
		waitFor(() -> shownDialog("获取目录失败,请检查网络状态并重试") != null);

		restartServer();
		// With the server back, one more retry loads the three chapters.
		shownDialog("获取目录失败,请检查网络状态并重试").findViewById(R.id.positive).performClick();
		waitFor(() -> contents.listView.getAdapter().getCount() == 3);
	}
}
