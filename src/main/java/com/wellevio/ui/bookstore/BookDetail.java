package com.wellevio.ui.bookstore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.wellevio.AppManager;
import com.wellevio.LayoutIds;
import com.wellevio.model.BookInfo;
import com.wellevio.ui.storeadapter.CommentDirectoryAdapter;
import com.wellevio.util.BookLoader;
import com.wellevio.view.BaseActivity;
import com.xn.xiaoyan.MainActivity;
import com.xn.xiaoyan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A book of the store: its details, cover, first chapters and comments, three other books, and
 * the buttons to read it, buy chapters and see all comments.
 */
public class BookDetail extends BaseActivity {

	String bookId;
	/** The book's ids at the chapter and comment sources. */
	String sourceId;
	String altSourceId;
	boolean reverseOrder;
	/** Set once the screen is closing; the loading tasks then post nothing more. */
	boolean finished;
	/** Whether a push message opened this screen with the app's main screen not running. */
	boolean fromPush;
	BookInfo bookInfo;
	BookInfo bookItem;
	String coverUrl;
	List chapters;
	List comments;
	/** Recommended books, "cover/bookId?name!author", and the three on show. */
	List<String> recommendCovers = new ArrayList<String>();
	List<String> remainingCovers;
	int[] recommendIndexes;
	RecommendRefreshTask refreshTask;
	final Handler handler = new BookDetailHandler(this);
	CommentDirectoryAdapter commentAdapter;
	CommentDirectoryAdapter directoryAdapter;
	ImageLoader imageLoader;
	/** The number of chapters chosen in the order popup. */
	int buyCount;
	/** The chapter the order starts at. */
	int buyFromChapter;
	PopupWindow orderPopup;

	ListView commentList;
	ListView directoryList;
	View latestChapterHeader;
	NetworkImageView coverImage;
	NetworkImageView firstRecommendCover;
	NetworkImageView secondRecommendCover;
	NetworkImageView thirdRecommendCover;
	TextView updateTimeView;
	TextView bookNameView;
	TextView authorView;
	TextView chapterCountView;
	TextView sortNameView;
	TextView descriptionView;
	TextView wordCountView;
	TextView updateDateView;
	TextView latestChapterView;
	TextView unreadView;
	TextView pointView;
	TextView loveView;
	TextView commentCountView;
	View statusBadge;
	TextView readButton;
	View refreshIcon;
	View tipView;
	View loadingView;
	View contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.boyi_store_bookdetail);
		// The intent must carry "bid"; the replace below throws on null.
		bookId = getIntent().getStringExtra("bid");
		// A mapped book from the store's search ("8802-s") is the store's book 8802 at its sources.
		sourceId = bookId.replace("-s", "");
		altSourceId = sourceId;
		// Both must hold; a missing "main" extra counts as true, so that opening is not treated as
		// from a push.
		fromPush = "xiaoyan".equals(getIntent().getStringExtra("from"))
				&& !getIntent().getBooleanExtra("main", true);
		imageLoader = getImageLoader();

		loadingView = findViewById(R.id.progress_bar);
		contentView = findViewById(R.id.pare_scrollview);
		coverImage = (NetworkImageView) findViewById(R.id.netimage_cover);
		statusBadge = findViewById(R.id.book_state);
		bookNameView = (TextView) findViewById(R.id.green_title_bar);
		authorView = (TextView) findViewById(R.id.actor_name);
		chapterCountView = (TextView) findViewById(R.id.section_num);
		wordCountView = (TextView) findViewById(R.id.word_num);
		pointView = (TextView) findViewById(R.id.click_num);
		updateTimeView = (TextView) findViewById(R.id.updata_num);
		sortNameView = (TextView) findViewById(R.id.book_come_by);
		readButton = (TextView) findViewById(R.id.read_bt);
		loveView = (TextView) findViewById(R.id.detail_like_tv);
		commentCountView = (TextView) findViewById(R.id.detail_pinglun_count);
		descriptionView = (TextView) findViewById(R.id.intor_desc);
		updateDateView = (TextView) findViewById(R.id.updata_time);
		unreadView = (TextView) findViewById(R.id.no_read_copter);
		directoryList = (ListView) findViewById(R.id.content_lv);
		commentList = (ListView) findViewById(R.id.content_PL);
		refreshIcon = findViewById(R.id.detail_refresh_comiv);
		tipView = refreshIcon;
		firstRecommendCover = (NetworkImageView) findViewById(R.id.otherbook_cover_left);
		secondRecommendCover = (NetworkImageView) findViewById(R.id.otherbook_cover_conter);
		thirdRecommendCover = (NetworkImageView) findViewById(R.id.otherbook_cover_rlght);
		// Inflated against commentList only for its layout params; with attachToRoot false it
		// stays free to become directoryList's header in showContent.
		latestChapterHeader = LayoutInflater.from(this).inflate(LayoutIds.boyi_bookdetail_flowtv,
				commentList, false);
		latestChapterView = (TextView) latestChapterHeader.findViewById(R.id.bookdetail_flow);

		findViewById(R.id.boe_back_bt).setOnClickListener(new BookDetailCloseListener(this));
		readButton.setOnClickListener(new ReadClickListener(this));
		findViewById(R.id.read_download).setOnClickListener(new BuyChapterClickListener(this));
		unreadView.setOnClickListener(new ChapterLoadClickListener(this));
		directoryList.setOnItemClickListener(new ChapterSelectListener(this));
		findViewById(R.id.pinglun_more).setOnClickListener(new CommentsClickListener(this));
		refreshIcon.setOnClickListener(new RecommendRefreshClickListener(this));
		firstRecommendCover.setOnClickListener(new FirstRecommendClickListener(this));
		secondRecommendCover.setOnClickListener(new SecondRecommendClickListener(this));
		thirdRecommendCover.setOnClickListener(new ThirdRecommendClickListener(this));

		findViewById(R.id.directory_all).setOnClickListener(new ContentsOpenClickListener(this));

		// The content stays hidden behind the spinner until hideLoading and showContent are
		// called.
		contentView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		// The task name is "detail" plus the id, e.g. "detail8802-s".
		AppManager.getTaskManager().addTask(new BookDetailLoadTask(this, "detail" + bookId));
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy, so a task that checks it sees the screen as closing from
		// here on.
		finished = true;
		super.onDestroy();
	}

	/** Whether the book has been opened in the reader before. */
	boolean hasRead() {
		// 0 counts as never read; bookInfo must be loaded first or this throws.
		return bookInfo.lastChapterPos > 0;
	}

	void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	void showContent() {
		// The latest chapter's row heads the chapter rows, as ChapterSelectListener counts them.
		commentList.removeHeaderView(latestChapterHeader);
		// The header is added before setAdapter, which older ListView versions require.
		directoryList.addHeaderView(latestChapterHeader);
		directoryList.setAdapter(directoryAdapter);
		contentView.setVisibility(View.VISIBLE);
	}

	void showMessage(String message) {
		showMessage("BookDetail", message);
	}

	void startReading() {
		// Taps before the load sets bookInfo do nothing.
		if (bookInfo != null) {
			BookLoader.openBook(bookInfo, this, false);
		}
	}

	/** The cover address as the server gives it; it serves one size. */
	String getImageThumbUrl(String url) {
		return url;
	}

	/** Whether the chapter list of the book is kept on this device. */
	boolean hasLocalChapters() {
		return AppManager.hasLocalCatalog(bookId);
	}

	boolean hasLocalReverseChapters() {
		return AppManager.hasOnlineCatalog(bookId);
	}

	/** Asks how many chapters to buy, from the given chapter on. */
	void buyChapters(int fromChapter) {
		// Kept for refresh, which opens the reader at this chapter.
		buyFromChapter = fromChapter;
		View content = LayoutInflater.from(this).inflate(LayoutIds.boyi_bookdetail_order_enter, null);
		content.findViewById(R.id.buy_bt1).setOnClickListener(new Action11ClickListener(this));
		content.findViewById(R.id.buy_bt2).setOnClickListener(new Action21ClickListener(this));
		content.findViewById(R.id.buy_bt3).setOnClickListener(new Action101ClickListener(this));
		content.findViewById(R.id.buy_bt4).setOnClickListener(new Action150ClickListener(this));
		content.findViewById(R.id.buy_number).setOnClickListener(new RefreshClickListener(this));
		// true makes the popup focusable, so the back key closes it and the dismiss listener runs.
		orderPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		orderPopup.setOnDismissListener(new PopupDismissListener(this));
		// contentView only lends its window; the popup spans the width at the bottom edge.
		orderPopup.showAtLocation(contentView, android.view.Gravity.BOTTOM, 0, 0);
	}

	void selectOption(int count) {
		// Until an option is tapped, buyCount keeps its last value, 0 at first, and refresh sends
		// that.
		buyCount = count;
	}

	/** Goes on with the order: the reader opens at its first chapter to buy the chosen count. */
	void refresh() {
		orderPopup.dismiss();
		// Set before putExtra so the "BookItem" extra starts where "position" says.
		bookInfo.lastChapterPos = buyFromChapter;
		Intent intent = new Intent(this, com.wellevio.ui.bookshelf.OnlineReadingActivity.class);
		intent.putExtra("BookItem", bookInfo);
		intent.putExtra("position", buyFromChapter);
		intent.putExtra("buynum", buyCount);
		startActivity(intent);
	}

	/** Opened from a push message, the app's main screen comes back behind it. */
	void beforeFinish() {
		// Set here as well as in onDestroy, so tasks stop posting as soon as closing begins.
		finished = true;
		if (fromPush) {
			// Without this, closing a screen opened from a push would leave the app with no screen
			// behind it.
			startActivity(new Intent(this, MainActivity.class));
		}
	}
}
