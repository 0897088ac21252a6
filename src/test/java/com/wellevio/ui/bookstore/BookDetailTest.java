package com.wellevio.ui.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellevio.AppManager;
import com.wellevio.ui.bookshelf.OnlineReadingActivity;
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
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/**
 * The book detail and comments screens with their data loads. Kept out of the test build (pom.xml's
 * testExcludes) until the loads join: they need com.book.sdk.BookApi, com.b.a.reader.CommentPage
 * (a Catalog), com.wellevio.util.ChapterUtils and OnlineContentsActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {
	private StandInServer server;
	private MainActivity main;

	@Before
	public void start() throws Exception {
		AppManager.initialized = false;
		AppManager.netInitialized = false;
		server = new StandInServer(new File("stubs/data"));
		server.start(StandInServer.DEFAULT_PORT);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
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

	private BookDetail openDetail(String bid) throws Exception {
		Intent intent = new Intent(main, BookDetail.class).putExtra("bid", bid);
		BookDetail detail = Robolectric.buildActivity(BookDetail.class, intent).setup().get();
		waitFor(() -> detail.contentView.getVisibility() == View.VISIBLE);
		return detail;
	}

	@Test
	public void detailShowsTheBookAndReadOpensTheReader() throws Exception {
		BookDetail detail = openDetail("1001");
		assertEquals("青云山下", detail.bookNameView.getText().toString());
		assertEquals("林默", detail.authorView.getText().toString());
		assertEquals("120", detail.chapterCountView.getText().toString());
		assertEquals("23", detail.commentCountView.getText().toString());
		assertEquals("2万", detail.pointView.getText().toString());
		detail.readButton.performClick();
		Intent reader = shadowOf(detail).getNextStartedActivity();
		assertEquals(OnlineReadingActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("1001", ((com.wellevio.entity.BookInfo) reader.getSerializableExtra("BookItem")).bookId);
	}

	@Test
	public void buyChoiceOpensTheReaderAtTheFirstPaidChapter() throws Exception {
		BookDetail detail = openDetail("1001");
		detail.findViewById(R.id.read_download).performClick();
		detail.orderPopup.getContentView().findViewById(R.id.buy_bt2).performClick();
		assertTrue(!detail.orderPopup.isShowing());
		Intent reader = shadowOf(detail).getNextStartedActivity();
		assertEquals(20, reader.getIntExtra("position", -1));
		assertEquals(21, reader.getIntExtra("buynum", -1));
	}

	@Test
	public void chapterRowOpensTheReaderAtThatChapter() throws Exception {
		BookDetail detail = openDetail("1002");
		ListView list = detail.directoryList;
		list.performItemClick(list.getChildAt(2), 2, 2);
		Intent reader = shadowOf(detail).getNextStartedActivity();
		assertEquals(1, reader.getIntExtra("position", -1));
	}

	@Test
	public void unknownBookSaysSo() throws Exception {
		Intent intent = new Intent(main, BookDetail.class).putExtra("bid", "9999");
		BookDetail detail = Robolectric.buildActivity(BookDetail.class, intent).setup().get();
		waitFor(() -> detail.loadingView.getVisibility() == View.GONE);
		assertEquals(View.GONE, detail.contentView.getVisibility());
	}

	@Test
	public void commentsPageOnScroll() throws Exception {
		Intent intent = new Intent(main, BookDetailpinglun.class).putExtra("bid", "1001").putExtra("word", "更多评论");
		BookDetailpinglun comments = Robolectric.buildActivity(BookDetailpinglun.class, intent).setup().get();
		waitFor(() -> comments.commentList.getAdapter() != null && comments.loadedCount == 10);
		View row = comments.commentAdapter.getView(0, null, comments.commentList);
		assertEquals("写得真好，追了三天。（1）", ((TextView) row.findViewById(R.id.content_pl)).getText().toString());
		comments.commentList.layout(0, 0, 480, 100000);
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(comments.commentList, "mOnScrollListener");
		scroll.onScrollStateChanged(comments.commentList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> comments.comments.size() == 20);
		assertTrue(server.requests().contains("/book/comments/1001/2"));
	}
}
