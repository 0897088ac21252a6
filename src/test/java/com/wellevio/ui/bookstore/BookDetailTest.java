package com.wellevio.ui.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Stage.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellevio.model.ChapterItem;
import com.wellevio.ui.bookshelf.OnlineContentsActivity;
import com.wellevio.ui.bookshelf.OnlineReadingActivity;
import com.wellevio.ui.storeadapter.CommentDirectoryAdapter;
import com.xn.xiaoyan.MainActivity;
import com.xn.xiaoyan.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;
import standin.Stage;

/**
 * The book detail and comments screens with their data loads; the comments come from the
 * operator's site (port 80).
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {
	private StandInServer server;
	/**
	 * Book data comes from the default port; the comments come from the operator on port 80.
	 */
	private StandInServer operator;
	private MainActivity main;

	@Before
	public void start() throws Exception {
		Stage.reset();
		server = Stage.serve(StandInServer.DEFAULT_PORT);
		operator = Stage.serve(80);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stop() {
		Stage.stop(server, operator);
	}

	private BookDetail openDetail(String bid) throws Exception {
		Intent intent = new Intent(main, BookDetail.class).putExtra("bid", bid);
		BookDetail detail = Robolectric.buildActivity(BookDetail.class, intent).setup().get();
		// Setup returns before the detail has loaded; the content view turns visible only once it
		// has, so assertions wait for that.
		waitFor(() -> detail.contentView.getVisibility() == View.VISIBLE);
		return detail;
	}

	@Test
	public void detailShowsTheBookAndItsFirstChapters() throws Exception {
		BookDetail detail = openDetail("1001");
		assertEquals("青云山下", detail.bookNameView.getText().toString());
		assertEquals("林默", detail.authorView.getText().toString());
		assertEquals("120", detail.chapterCountView.getText().toString());
		assertEquals("23", detail.commentCountView.getText().toString());
		// The latest chapter's row, then the first three chapters; a tap opens that chapter.
		assertEquals(4, detail.directoryList.getAdapter().getCount());
		View header = detail.directoryList.getAdapter().getView(0, null, detail.directoryList);
		assertEquals("【最新章节:第一百二十章 归山】",
				((TextView) header.findViewById(R.id.bookdetail_flow)).getText().toString());
		View row = detail.directoryList.getAdapter().getView(2, null, detail.directoryList);
		assertEquals("【第二章】", ((TextView) row.findViewById(R.id.direction_tv)).getText().toString());
		assertEquals("明月", ((TextView) row.findViewById(R.id.direction_tv2)).getText().toString());
		detail.directoryList.performItemClick(row, 2, 0);
		// The row at 2 is the second chapter, and the position sent is zero-based, so 2 becomes 1.
		assertEquals(1, shadowOf(detail).getNextStartedActivity().getIntExtra("position", -1));
		detail.directoryList.performItemClick(header, 0, 0);
		// The header points at the 120th chapter, zero-based 119.
		assertEquals(119, shadowOf(detail).getNextStartedActivity().getIntExtra("position", -1));
		// The row reused for a title without a space keeps no subtitle.
		ChapterItem prologue = new ChapterItem();
		prologue.title = "序章";
		// Passing the used row as the reused view checks that a subtitle shown before is hidden
		// again.
		new CommentDirectoryAdapter(detail, Arrays.asList(prologue), true).getView(0, row, detail.directoryList);
		assertEquals(View.GONE, row.findViewById(R.id.direction_tv2).getVisibility());
	}

	@Test
	public void reverseOrderCountsBackFromTheLastChapterAndAMissingBookHasNone() throws Exception {
		// No screen sets reverse order yet: the rows' taps and a load are run in it here.
		BookDetail detail = openDetail("1001");
		detail.reverseOrder = true;
		View row = detail.directoryList.getAdapter().getView(2, null, detail.directoryList);
		detail.directoryList.performItemClick(row, 2, 0);
		// Counting back from the last index, 119, the row at 2 gives 119 - 1 = 118.
		assertEquals(118, shadowOf(detail).getNextStartedActivity().getIntExtra("position", -1));
		ActivityController<BookDetail> missing = Robolectric.buildActivity(BookDetail.class,
				new Intent(main, BookDetail.class).putExtra("bid", "9999"));
		// Set before setup so the very first load already runs in reverse order.
		missing.get().reverseOrder = true;
		missing.setup();
		// The chapters stay null until the load ends; for the missing book 9999 it ends as an
		// empty list.
		waitFor(() -> missing.get().chapters != null);
		assertEquals(0, missing.get().chapters.size());
	}

	@Test
	public void refreshedRecommendationsOfTwoOrOneFillTheThreeCovers() throws Exception {
		BookDetail detail = openDetail("1001");
		JSONArray books = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/data/store/books.json")), "UTF-8"));
		File data = Files.createTempDirectory("store").toFile();
		new File(data, "store").mkdir();
		// Served again on the same port from the temporary folder, so the refreshes read the
		// trimmed file.
		Stage.stop(server);
		server = Stage.serve(StandInServer.DEFAULT_PORT, data);
		// Trimming works on one array, first to two books and then to one.
		for (int n = 2; n >= 1; n--) {
			while (books.length() > n) {
				books.remove(n);
			}
			Files.write(new File(data, "store/books.json").toPath(), books.toString().getBytes("UTF-8"));
			detail.refreshIcon.performClick();
			// The refresh icon animates while the load runs, and a cleared animation marks its
			// end.
			waitFor(() -> detail.refreshIcon.getAnimation() == null);
			// The last book fills the slots left over.
			detail.thirdRecommendCover.performClick();
			// n - 1 is the index of the last book kept.
			assertEquals(books.getJSONObject(n - 1).getString("aid"),
					shadowOf(detail).getNextStartedActivity().getStringExtra("bid"));
		}
	}

	@Test
	public void readOpensTheReader() throws Exception {
		BookDetail detail = openDetail("1001");
		detail.readButton.performClick();
		Intent reader = shadowOf(detail).getNextStartedActivity();
		assertEquals(OnlineReadingActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("1001", ((com.wellevio.model.BookInfo) reader.getSerializableExtra("BookItem")).bookId);
	}

	@Test
	public void allChaptersOpensTheCatalogue() throws Exception {
		BookDetail detail = openDetail("1001");
		detail.findViewById(R.id.directory_all).performClick();
		Intent contents = shadowOf(detail).getNextStartedActivity();
		assertEquals(OnlineContentsActivity.class.getName(), contents.getComponent().getClassName());
		assertTrue(contents.getBooleanExtra("comeDetail", false));
	}

	@Test
	public void commentsPageOnScroll() throws Exception {
		BookDetail detail = openDetail("1001");
		detail.findViewById(R.id.pinglun_more).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		BookDetailpinglun comments = Robolectric.buildActivity(BookDetailpinglun.class, intent).setup().get();
		ListView list = comments.commentList;
		// The first page's rows, as the screen's window lays them out.
		waitFor(() -> comments.loadedCount == 10 && list.getChildCount() > 1);
		View row = list.getChildAt(0);
		assertEquals("写得真好，追了三天。（1）", ((TextView) row.findViewById(R.id.content_pl)).getText().toString());
		// Scrolled to its end, the list asks for the next page.
		waitFor(() -> {
			// Rows are laid out only as they come into view, so the list is scrolled one height
			// per poll until its last position shows.
			list.scrollListBy(list.getHeight());
			return list.getLastVisiblePosition() == list.getCount() - 1;
		});
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		// The idle state after the scroll is what makes the screen ask for the next page.
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Twenty comments are the first page of ten plus the second.
		waitFor(() -> comments.comments.size() == 20);
		assertTrue(operator.requests().contains("/r/1001/comments.htm?page=2"));
	}
}
