package com.wellevio.ui.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Stage.waitFor;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.app.net.core.AppConfig;
import com.wellevio.model.StoreBook;
import com.xn.xiaoyan.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.Stage;

/** The store's search: hot keywords, searches, paging and a result's detail. */
@RunWith(RobolectricTestRunner.class)
public class LocalSearchTest {
	private StandInServer server;
	private LocalSearchActivity search;

	@Before
	public void start() throws Exception {
		Stage.reset();
		server = Stage.serve(StandInServer.DEFAULT_PORT);
		// The intent the store's search bar (SearchOpenClickListener) starts the search with.
		Context app = RuntimeEnvironment.getApplication();
		// The intent carries no extras, like the one from the search bar.
		search = Robolectric.buildActivity(LocalSearchActivity.class,
				new Intent(app, LocalSearchActivity.class)).setup().get();
		// The recommended books' reply (handler message 3) shows the start page again: let it come first.
		waitFor(() -> search.hotBookList.getAdapter().getCount() == 4);
	}

	@After
	public void stop() {
		Stage.stop(server);
	}

	private List<String> shownKeywords() {
		List<String> words = new ArrayList<String>();
		for (int i = 0; i < search.keywordsView.getChildCount(); i++) {
			words.add(((TextView) search.keywordsView.getChildAt(i)).getText().toString());
		}
		return words;
	}

	/** Types the word into the search field, which has the focus, and presses search. */
	private void submit(String word) {
		TextView field = (TextView) search.findViewById(R.id.et_keyword);
		// The field gets the focus first, as a tap into it would give.
		shadowOf(search).setCurrentFocus(field);
		field.setText(word);
		search.findViewById(R.id.search).performClick();
	}

	/** Searches for the word and waits until the results are on show. */
	private void searchFor(String word) throws Exception {
		submit(word);
		// The results area turns visible only once a search's results are shown.
		waitFor(() -> search.findViewById(R.id.search_rl).getVisibility() == View.VISIBLE);
	}

	@Test
	public void hotKeywordsShowAndTheNextGroupReplacesThem() throws Exception {
		waitFor(() -> search.keywordsView.getChildCount() > 0);
		List<String> first = shownKeywords();
		assertTrue(first.contains("青云志"));
		search.findViewById(R.id.boe_search_change).performClick();
		List<String> next = shownKeywords();
		assertFalse(next.isEmpty());
		assertNotEquals(first, next);
		// The next group keeps not even the first word of the previous one.
		assertFalse(next.contains(first.get(0)));
	}

	@Test
	public void hotKeywordsShowWhenAGroupHasOneWord() throws Exception {
		// A store whose books share one category makes a second group of one keyword.
		JSONObject store = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/search/books.json")), "UTF-8"));
		// Every book gets the same category.
		for (int i = 0; i < store.getJSONArray("books").length(); i++) {
			store.getJSONArray("books").getJSONObject(i).put("category", "玄幻");
		}
		File data = Files.createTempDirectory("search").toFile();
		new File(data, "search").mkdir();
		Files.write(new File(data, "search/books.json").toPath(), store.toString().getBytes("UTF-8"));
		// The new server reads only from this folder, so the recommendations must be copied in as
		// well.
		Files.copy(Paths.get("stubs/data/search/recommend.json"), new File(data, "search/recommend.json").toPath());
		Stage.stop(server);
		server = Stage.serve(StandInServer.DEFAULT_PORT, data);
		Context app = RuntimeEnvironment.getApplication();
		// Rebuilt so its start loads come from the new server.
		search = Robolectric.buildActivity(LocalSearchActivity.class,
				new Intent(app, LocalSearchActivity.class)).setup().get();
		waitFor(() -> search.keywordsView.getChildCount() > 0);
		assertTrue(shownKeywords().contains("青云志"));
	}

	@Test
	public void keywordClickSearchesItAndListsMatchesOnly() throws Exception {
		waitFor(() -> search.keywordsView.getChildCount() > 0);
		TextView keyword = (TextView) search.keywordsView.getChildAt(1);
		String word = keyword.getText().toString();
		keyword.performClick();
		waitFor(() -> search.findViewById(R.id.search_rl).getVisibility() == View.VISIBLE);
		assertEquals(word, ((TextView) search.findViewById(R.id.et_keyword)).getText().toString());
		// A keyword search lists only the single book of that name.
		assertEquals(1, search.searchResults.size());
		assertEquals(word, ((StoreBook) search.searchResults.get(0)).name);
	}

	@Test
	public void typedSearchShowsTheBooksFound() throws Exception {
		searchFor("辰东");
		assertEquals("共找到4本书",
				((TextView) search.findViewById(R.id.search_result_size)).getText().toString());
		assertEquals(4, search.searchResults.size());
		for (Object book : search.searchResults) {
			assertEquals("辰东", ((StoreBook) book).author);
		}
		View row = search.searchResultList.getAdapter().getView(0, null, search.searchResultList);
		assertEquals(((StoreBook) search.searchResults.get(0)).name,
				((TextView) row.findViewById(R.id.book_detail_words)).getText().toString());
		// The next search lists its own: the app's own book first, then the store's four.
		submit("都市");
		// The results area is still visible from the first search, so the page 1 request for the
		// new word is what shows the second search went out.
		waitFor(() -> server.requests().contains("/search/book?keyword=%E9%83%BD%E5%B8%82&page=1")
				&& search.findViewById(R.id.search_rl).getVisibility() == View.VISIBLE);
		assertEquals(5, search.searchResults.size());
		assertEquals("燕归来", ((StoreBook) search.searchResults.get(0)).name);
		assertTrue(((StoreBook) search.searchResults.get(0)).isLocal);
		// Items 1 to 4 are the store's four books.
		for (Object book : search.searchResults.subList(1, 5)) {
			assertEquals("都市", ((StoreBook) book).category);
		}
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws Exception {
		searchFor("玄幻");
		// The first page holds 20 books.
		assertEquals(20, search.searchResults.size());
		AbsListView list = search.searchResultList;
		// Scrolled to the last book, with the list's footer below it.
		list.setSelection(search.searchResults.size() - 1);
		// Lets the list lay out the selection before its visible range is read.
		shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		// The footer is the list's last item, so the count is one more than the books.
		assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
		// The idle state at the end is what makes the screen ask for the next page.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The 20 books of page 1 plus 2 from page 2.
		waitFor(() -> search.searchResults.size() == 22);
		assertTrue(server.requests().contains("/search/book?keyword=%E7%8E%84%E5%B9%BB&page=2"));
	}

	@Test
	public void keywordBookListPagesOpensABookAndGoesBack() throws Exception {
		KeyBookDetail list = Robolectric.buildActivity(KeyBookDetail.class,
				new Intent(RuntimeEnvironment.getApplication(), KeyBookDetail.class)
						.putExtra("keyword", "玄幻").putExtra("bid", "2001")).setup().get();
		assertEquals("玄幻", ((TextView) list.findViewById(R.id.search_top_title_tv)).getText().toString());
		waitFor(() -> list.listView.getCount() == 20);
		AbsListView view = list.listView;
		// Index 19 is the last book of the first page of 20.
		view.setSelection(19);
		shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		shadowOf(view).getOnScrollListener().onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Page 2 adds 2 books, giving 22.
		waitFor(() -> view.getCount() == 22);
		assertTrue(server.requests().contains("/search/book?keyword=%E7%8E%84%E5%B9%BB&page=2"));
		StoreBook last = (StoreBook) list.books.get(21);
		assertEquals(last.name, ((TextView) view.getAdapter().getView(21, null, view)
				.findViewById(R.id.book_detail_words)).getText().toString());
		// A null view suffices here, as the click is decided by its position.
		view.performItemClick(null, 21, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals("com.wellevio.ui.bookstore.BookDetail", detail.getComponent().getClassName());
		assertEquals(last.bookId, detail.getStringExtra("bid"));
		list.findViewById(R.id.search_back).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void resultClickOpensBookDetailWithTheMappedBid() throws Exception {
		// The search starts only once the mapping for 2001 has been saved, because the result's
		// bid is looked up in it.
		waitFor(() -> search.getSharedPreferences("bidMapTable", Context.MODE_PRIVATE).contains("2001"));
		searchFor("青云志");
		search.searchResultList.performItemClick(null, 0, 0);
		Intent intent = shadowOf(search).getNextStartedActivity();
		assertEquals("com.wellevio.ui.bookstore.BookDetail", intent.getComponent().getClassName());
		// The mapped bid carries a suffix, yet the detail still asks the server for book 2001.
		assertEquals("2001-s", intent.getStringExtra("bid"));
		// The detail shows the store's book 2001.
		BookDetail detail = Robolectric.buildActivity(BookDetail.class, intent).setup().get();
		waitFor(() -> detail.contentView.getVisibility() == View.VISIBLE);
		assertEquals("青云志", detail.bookNameView.getText().toString());
		assertEquals(4, detail.directoryList.getAdapter().getCount());
		assertTrue(server.requests().contains("/book/detail/2001"));
	}

	@Test
	public void emptyFieldShowsTheMessageAndSendsNothing() throws Exception {
		submit("");
		assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
		// Gives any request time to go out before the log is checked for none.
		shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
		for (String request : server.requests()) {
			assertFalse(request, request.startsWith("/search/book") || request.startsWith("/search/ourbook"));
		}
	}

	@Test
	public void logoutDeletesTheSavedCookies() throws Exception {
		// Logout goes to the operator on port 80; it is stopped in finally so a failed assertion
		// does not leave the port taken.
		StandInServer operator = Stage.serve(80);
		try {
			File cookies = new File(AppConfig.getDataDir(), "cookies.xml");
			cookies.getParentFile().mkdirs();
			// The cookie file exists first, so its removal can be seen.
			Files.write(cookies.toPath(), "<cookies></cookies>".getBytes("utf-8"));
			// The word "logout" typed into the search field starts the logout.
			submit("logout");
			waitFor(() -> "退出登录成功".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(cookies.exists());
		} finally {
			Stage.stop(operator);
		}
	}

	@Test
	public void unreachableServerShowsTheNetworkMessage() throws Exception {
		server.stop();
		// Already stopped here, so it is cleared before stop() runs.
		server = null;
		submit("玄幻");
		waitFor(() -> "网络异常，请稍候搜索...".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void searchTypeShowsItsKeywordsAndRecommendedBooks() throws Exception {
		waitFor(() -> search.hotBookList.getAdapter().getCount() == 4);
		search.findViewById(R.id.search_textview).performClick();
		// The options popup switches the search type to author.
		search.optionsPopup.getContentView().findViewById(R.id.search_actor_name).performClick();
		assertEquals("作者", ((TextView) search.findViewById(R.id.search_textview)).getText().toString());
		// The author type loads its own keywords and three recommended books.
		waitFor(() -> shownKeywords().contains("萧鼎") && search.hotBookList.getAdapter().getCount() == 3);
		assertEquals("2002", ((StoreBook) search.hotBooks.get(0)).bookId);
	}

	@Test
	public void recommendedBookClickOpensBookDetail() throws Exception {
		waitFor(() -> search.hotBookList.getAdapter().getCount() == 4);
		search.hotBookList.performItemClick(null, 1, 0);
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals("com.wellevio.ui.bookstore.BookDetail", detail.getComponent().getClassName());
		assertEquals("3001", detail.getStringExtra("bid"));
	}

	@Test
	public void backClosesTheSearchAndTheMenuLeavesTheApp() throws Exception {
		search.findViewById(R.id.boyi_book).performClick();
		search.popupWindow.getContentView().findViewById(R.id.title_store).performClick();
		assertEquals("com.wellevio.ui.bookstore.StoreMain",
				shadowOf(search).getNextStartedActivity().getComponent().getClassName());
		search.popupWindow.getContentView().findViewById(R.id.pop_exit_ok_tv).performClick();
		assertTrue(search.isFinishing());
		// Built with no intent, since its back button needs none.
		LocalSearchActivity other = Robolectric.buildActivity(LocalSearchActivity.class).setup().get();
		other.findViewById(R.id.search_back).performClick();
		assertTrue(other.isFinishing());
	}
}
