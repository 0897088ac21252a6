package com.wellevio.ui.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Stage.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.wellevio.AppManager;
import com.wellevio.model.BookInfo;
import com.wellevio.ui.bookstore.BookDetail;
import com.wellevio.ui.bookstore.BookstoreMain;
import com.wellevio.ui.bookstore.StoreMain;
import com.xn.xiaoyan.MainActivity;
import com.xn.xiaoyan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;
import standin.Stage;

/** The bookshelf in the main screen, filled from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfTest {
	private static final List<String> SHELF = Arrays.asList("青云志", "北城以北", "大唐探案录", "星海拾光");

	private StandInServer server;
	private MainActivity main;
	private GridView grid;

	@Before
	public void start() throws Exception {
		Stage.reset();
		server = Stage.serve(StandInServer.DEFAULT_PORT);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		grid = (GridView) main.findViewById(R.id.bookshelf_gridview);
		// The shelf fills in the background from the server.
		waitFor(() -> names().size() == SHELF.size());
	}

	@After
	public void stop() {
		Stage.stop(server);
	}

	/** The names of the grid's books, without the gift and store cells. */
	private List<String> names() {
		List<String> names = new ArrayList<String>();
		// The last two cells are always the gift and store cells.
		for (int i = 0; i < grid.getAdapter().getCount() - 2; i++) {
			names.add(((BookInfo) grid.getAdapter().getItem(i)).name);
		}
		return names;
	}

	private void click(int position) {
		// The cell's view is built fresh and passed as the clicked view, with the position
		// doubling as the id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	private void longClick(int position) {
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
	}

	@Test
	public void firstRunFillsTheShelfFromTheServer() {
		assertEquals(new HashSet<String>(SHELF), new HashSet<String>(names()));
		assertEquals(SHELF.size(), AppManager.getBookDb().getBooks().size());
	}

	@Test
	public void bookClickStartsTheReaderWithThatBook() {
		String name = names().get(1);
		click(1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(OnlineReadingActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(name, ((BookInfo) intent.getSerializableExtra("BookItem")).name);
	}

	@Test
	public void lastCellsOpenTheGiftPageAndTheStore() {
		// Positions SHELF.size() and SHELF.size() + 1 are the gift and store cells.
		click(SHELF.size());
		assertEquals(GiftActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(SHELF.size() + 1);
		assertEquals(StoreMain.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void giftPageShowsTheGiftWebPageAndCloses() {
		GiftActivity gift = Robolectric.buildActivity(GiftActivity.class).setup().get();
		assertTrue(gift.getSupportFragmentManager().findFragmentById(R.id.gift_ll) instanceof BookstoreMain);
		gift.findViewById(R.id.user_geft_top_iv3).performClick();
		assertTrue(gift.giftDialog.isShowing());
		// The note's text is light, as the dialog's dark background needs.
		TextView note = (TextView) ((ViewGroup) gift.giftDialog.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(Color.luminance(note.getCurrentTextColor()) > 0.5f);
		gift.findViewById(R.id.user_geft_top_iv2).performClick();
		assertTrue(gift.isFinishing());
	}

	@Test
	public void sortPutsTheBookReadLastFirstOrShelfOrder() throws Exception {
		String read = names().get(2);
		click(2);
		// Reading a book moves it to the front of the grid.
		waitFor(() -> names().get(0).equals(read));
		List<String> added = new ArrayList<String>();
		for (BookInfo book : AppManager.getBookDb().getBooks()) {
			added.add(book.name);
		}
		// The books never read, read at the same time, keep the shelf's order behind it.
		List<String> unread = new ArrayList<String>(added);
		unread.remove(read);
		assertEquals(unread, names().subList(1, names().size()));
		// Sort is pressed twice: after the second press the grid is back in the order the database
		// lists the books.
		for (int i = 0; i < 2; i++) {
			main.findViewById(R.id.boyi_menu).performClick();
			shadowOf(main.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(R.id.shelf_sort).performClick();
		}
		assertEquals(added, names());
	}

	private String deleteBar() {
		return main.findViewById(R.id.bookshelf_operator_layout).isShown()
				? ((TextView) main.findViewById(R.id.delete_tv)).getText().toString() : "hidden";
	}

	@Test
	public void deleteRemovesThePickedBooksAndCancelKeepsThem() {
		longClick(0);
		main.findViewById(R.id.all_tv).performClick();
		main.findViewById(R.id.delete_tv).performClick();
		// For example, with four books selected the button reads "删除4本".
		assertEquals("删除" + SHELF.size() + "本",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_delete)).getText());
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.cancel_delete).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(SHELF.size(), names().size());

		longClick(0);
		// In delete mode a click toggles the book's selection instead of opening it, and the
		// long-clicked book counts as selected.
		click(1);
		assertEquals("删除(2)", deleteBar());
		main.findViewById(R.id.cancel_tv).performClick();
		assertEquals("hidden", deleteBar());
		// Cancel brings the gift and store cells back.
		assertEquals(SHELF.size() + 2, grid.getAdapter().getCount());

		String first = names().get(0);
		String second = names().get(1);
		longClick(0);
		// Clicking position 2 twice unselects it again, leaving the first two books.
		click(2);
		click(1);
		click(2);
		assertEquals("删除(2)", deleteBar());
		main.findViewById(R.id.delete_tv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_delete).performClick();
		assertEquals(SHELF.size() - 2, names().size());
		assertFalse(names().contains(first) || names().contains(second));
		assertEquals(SHELF.size() - 2, AppManager.getBookDb().getBooks().size());
	}

	@Test
	public void deleteDialogRecommendsThreeBooksAndOpensOne() throws Exception {
		waitFor(() -> server.requests().contains("/book/recommend"));
		// Lets the recommendation answer reach the main thread before the dialog is built.
		shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
		longClick(0);
		main.findViewById(R.id.delete_tv).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		HashSet<String> shown = new HashSet<String>();
		for (int id : new int[] { R.id.bookname1, R.id.bookname2, R.id.bookname3 }) {
			shown.add(((TextView) dialog.findViewById(id)).getText().toString());
		}
		assertEquals(3, shown.size());
		assertFalse(shown.contains(""));
		dialog.findViewById(R.id.imageview2).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(BookDetail.class.getName(), intent.getComponent().getClassName());
		// The recommended books carry ids 1001 to 1004.
		assertTrue(intent.getStringExtra("bid").matches("100[1-4]"));

		// A list of two, then of one, fills the slots left over with its last book.
		List<String> list = ((BookshelfFragment) main.getSupportFragmentManager()
				.findFragmentById(R.id.booklist_layout)).recommendList;
		for (int n = 2; n >= 1; n--) {
			// Cuts the list to n entries.
			list.subList(n, list.size()).clear();
			main.findViewById(R.id.delete_tv).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			String last = list.get(n - 1);
			// The name shown is the text between the entry's last "?" and last "!". For example,
			// "a?书名!b" shows "书名".
			assertEquals(last.substring(last.lastIndexOf("?") + 1, last.lastIndexOf("!")),
					((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bookname3)).getText().toString());
		}
	}

	private void touch(int action, float y) {
		grid.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0));
	}

	@Test
	public void pullingTheShelfDownReloadsItsBooksFromTheStore() throws Exception {
		String gone = names().get(0);
		for (BookInfo book : AppManager.getBookDb().getBooks()) {
			if (book.name.equals(gone)) {
				AppManager.getBookDb().deleteBook(book.bookId);
			}
		}
		touch(MotionEvent.ACTION_DOWN, 10);
		// A drag from y 10 to y 400 is far enough to arm the refresh, as the label shows.
		touch(MotionEvent.ACTION_MOVE, 400);
		assertEquals(main.getString(R.string.boe_release_to_refresh),
				((TextView) main.findViewById(R.id.description)).getText());
		touch(MotionEvent.ACTION_UP, 400);
		// The refresh reloads the shelf from the database, which no longer has the deleted book.
		waitFor(() -> names().size() == SHELF.size() - 1);
		assertFalse(names().contains(gone));
	}

	@Test
	public void countUpdatedBooksCountsOnlyBooksWithNewChapters() {
		List<BookInfo> books = AppManager.getBookDb().getBooks();
		for (BookInfo book : books) {
			if (book.bookId.equals("2001")) {
				// Only book 2001 gets a chapter total above what it had, so exactly one counts as
				// updated.
				book.totalCount = 250;
			}
		}
		assertEquals(1, BookshelfFragment.countUpdatedBooks(books, main));
	}
}
