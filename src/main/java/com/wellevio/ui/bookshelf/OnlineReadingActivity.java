package com.wellevio.ui.bookshelf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.wellevio.AppManager;
import com.wellevio.DrawableRes;
import com.xn.xiaoyan.R;
import com.wellevio.LayoutIds;
import com.wellevio.interval.ReaderSettings;
import com.wellevio.library.page.InfoRenderer;
import com.wellevio.library.page.PageCache;
import com.wellevio.library.page.PageLayout;
import com.wellevio.library.page.PageNavigator;
import com.wellevio.library.page.PagePosition;
import com.wellevio.library.page.PageView;
import com.wellevio.model.BookInfo;
import com.wellevio.model.ChapterInfo;
import com.wellevio.model.ChapterItem;
import com.wellevio.model.ChapterLoadState;
import com.wellevio.net.PostRequest;
import com.wellevio.task.BaseTask;
import com.wellevio.view.BaseActivity;
import com.wellevio.view.DialogCallback;
import com.wellevio.view.DialogHelper;
import com.zalratec.catalog.ChapterListManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The online reader. It opens the book passed as the "BookItem" extra at its saved chapter and
 * position, loads the catalogue and the chapters through its page loader, and shows them page by
 * page with the page engine; its menu, settings, download, feedback and exit dialogs are joined
 * by the helpers of this package, which read and write its fields.
 */
public class OnlineReadingActivity extends BaseActivity {
	// The book
	BookInfo book;
	String bookId;
	/** The book's id in the mapping table, or "" for a book without one. */
	String mappedBookId = "";
	/**
	 * True exactly when mappedBookId is not "".
	 */
	boolean isXnBook;
	boolean isFromStore;
	boolean fromSplash;
	boolean isDestroyed;

	// Catalogue and loading
	ArrayList<ChapterItem> chapterList = new ArrayList<ChapterItem>();
	ArrayList<ChapterItem> xnContentsList = new ArrayList<ChapterItem>();
	ArrayList<ChapterItem> mergedList = new ArrayList<ChapterItem>();
	ArrayList<ChapterItem> mergedYdList = new ArrayList<ChapterItem>();
	ChapterItem xnItem;
	ChapterItem ydItem;
	ReadingController pageLoader;
	ChapterListManager chapterLoader;
	/** The last chapter asked for: the one a payment or login screen was opened for. */
	ChapterFetchTask chapterLoadTask;
	ChapterFetchTask reloadTask;
	ReadingHandler handler;
	Message delayMessage;
	/** 10 or 20 buys that many chapters at once; 0 buys one. */
	int batchCount;
	long totalChapterNum;
	ChapterItem currentChapter = new ChapterItem();
	String currentTitle = "";
	/** Where in the saved chapter the book opens; 0 once it is shown. */
	int savedOffset;
	boolean progressShown;
	/**
	 * Set when the reader turns back past a chapter's first page, so the previous chapter opens at
	 * its last page. It is cleared once a chapter is shown.
	 */
	private boolean openAtEnd;

	// Page engine
	PageView pageView;
	PageCache pageManager;
	PageNavigator pageNavigator;
	InfoRenderer pageRenderer;
	ReaderSettings readSettings;
	Bitmap pageBitmap;
	Bitmap nextBitmap;
	Canvas pageCanvas = new Canvas();
	Canvas nextCanvas = new Canvas();
	int screenWidth;
	int screenHeight;
	ActionState actionState = ActionState.ACTION_STATE_Null;
	boolean isMoving;
	boolean touchInPopup;
	boolean isCancelTurn;
	boolean isCoverPage;
	float downX;
	float downY;
	int moveDistanceX;
	TextView pageIndicator;
	SeekBar progressBar;
	int selectedChapterIndex;
	int selectedPageIndex;

	// Menu and settings
	View menuLayout;
	View toolbarLayout;
	View settingLayout;
	PopupWindow settingsPopup;
	View readBackground;
	View catalogButton;
	View detailButton;
	View settingButton;
	View errorButton;
	int fontListType = 2;

	// Download
	View downloadButton;
	TextView downloadStatus;
	int downloadCount;
	int downloadEnd;
	String downloadEndText;
	int downloadState;
	int chapterOffset;
	int cacheMode;
	int cacheState;
	int cacheTotal;
	int cachedCount;
	boolean cacheEnabled;
	boolean showCacheProgress;
	TextView cacheTitleText;
	TextView cacheCountText;
	TextView cacheTotalText;
	View rightChapterList;

	// Buying and login
	boolean buyConfirmed;
	boolean autoBuyChecked;
	ImageView autoBuyImage;
	boolean paying;
	boolean payFlag;
	String userName;
	boolean needAnswer;
	/**
	 * Stays -1 until a one-key login choice comes back. After that it holds the "loginFast" value.
	 */
	int loginMethod = -1;

	// End page and recommendations
	List<String> coverPaths = new ArrayList<String>();
	View recommendLayout;
	View recommendTitle;
	NetworkImageView coverImage0;
	NetworkImageView coverImage1;
	NetworkImageView coverImage2;
	ImageLoader imageLoader;
	List recommendLinks = new ArrayList();
	List candidateUrls = new ArrayList();
	int[] randomIndexes = new int[3];
	View loadingView;
	View retryView;

	// Content-error feedback
	int[] posterrorFlags = new int[4];
	private PopupWindow feedbackPopup;
	private View endPage;

	/** How long the reader reads before it is reminded to rest. */
	static final long TIRED_MILLIS = 30 * 60 * 1000L;
	private TextCountdownTimer tiredTimer;
	private BatteryReceiver batteryReceiver;
	private TiredReceiver tiredReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		book = (BookInfo) intent.getSerializableExtra("BookItem");
		fromSplash = intent.getBooleanExtra("singleMode", false);
		isFromStore = intent.getBooleanExtra("isBanner", false);
		batchCount = intent.getIntExtra("buynum", 0);
		// Read again after the payment screen returns.
		autoBuyChecked = AppManager.prefs.getBoolean("autoBuyChecked", false);
		if (intent.getBooleanExtra("comeDire", false)) {
			// Opened from the catalogue at a chapter: its first page.
			book.lastChapterPos = intent.getIntExtra("position", book.lastChapterPos);
			book.lastPosition = 0;
		}
		bookId = book.bookId;
		// Read after a catalogue jump has reset lastPosition, so a jump opens the chapter at its
		// start.
		savedOffset = book.lastPosition;
		mappedBookId = getSharedPreferences("bidMapTable", Activity.MODE_PRIVATE).getString(bookId, "");
		isXnBook = !mappedBookId.equals("");
		chapterLoader = ChapterListManager.getInstance(book);
		readSettings = AppManager.getInstance().getReaderSettings();
		imageLoader = getImageLoader();
		currentChapter.title = book.name;

		handler = new ReadingHandler(this);
		// Registered here and removed again in onDestroy.
		AppManager.getNotifier().setReaderHandler(handler);
		pageManager = new PageCache(PageLayout.class);
		pageNavigator = new PageNavigator(pageManager);
		pageRenderer = new InfoRenderer(pageManager);
		pageRenderer.setInfoProvider(new ReadingTitleProvider(this));
		// A book in a text file on the device reads from the file, any other from the server.
		pageLoader = book.filePath != null ? new TxtPageLoader(this) : new ReadingChapterController(this);

		setContentView(LayoutIds.boy_reading_online);
		FrameLayout root = (FrameLayout) findViewById(R.id.linearLayout2);
		pageView = new PageView(this);
		pageView.setPageCache(pageManager);
		pageView.setOnTouchListener(new PageTouchListener(this));
		pageView.setOnSizeChangedListener(new ReadingSizeListener(this));
		// Index 0 places the page beneath every other child of the layout, including the menu.
		root.addView(pageView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setUpMenu();
		setUpSettings();
		setUpProgressPanel();
		setUpFeedback();
		// The end page is added last, so it is drawn over the page view.
		setUpEndPage(root);

		batteryReceiver = new BatteryReceiver(this);
		// ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current state as soon as it
		// is registered.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		tiredReceiver = new TiredReceiver(this);
		// This is the same action that onCountdownFinished broadcasts.
		registerReceiver(tiredReceiver, new IntentFilter("com.wellevio.USER_TIRED"));
		// The menu shows the time left until the reminder to rest.
		tiredTimer = new TextCountdownTimer(this, TIRED_MILLIS, 1000L, (TextView) findViewById(R.id.dialog_djs));
		tiredTimer.start();

		// Runs last, so every view and field that the loader calls back into already exists.
		pageLoader.startLoading();
	}

	private void setUpMenu() {
		menuLayout = findViewById(R.id.rl_popupWindow);
		menuLayout.setOnClickListener(new FullscreenToggleClick(this));
		toolbarLayout = findViewById(R.id.read_bottom_layout);
		toolbarLayout.setOnClickListener(new NoOpClick(this));
		// Taps on the top bar between its buttons stay on it.
		((ViewGroup) menuLayout).getChildAt(0).setOnClickListener(new PlaceholderClickListener(this));
		findViewById(R.id.read_back_ib).setOnClickListener(new BackKeyClickListener(this));
		findViewById(R.id.read_menu_iv).setOnClickListener(new ToolbarToggleListener(this));
		autoBuyImage = (ImageView) findViewById(R.id.read_auto_buy_iv);
		autoBuyImage.setImageResource(readSettings.isAutoBuy() ? DrawableRes.boe_read_auto_buy_yes
				: DrawableRes.boe_read_auto_buy);
		autoBuyImage.setOnClickListener(new AutoBuyToggleListener(this));
		downloadButton = findViewById(R.id.read_download_iv);
		downloadButton.setOnClickListener(new DownloadClickListener(this));
		downloadStatus = (TextView) findViewById(R.id.down_bookname);
		// Both names point to the same view.
		cacheTitleText = downloadStatus;
		cacheCountText = (TextView) findViewById(R.id.down_progress);
		cacheTotalText = (TextView) findViewById(R.id.down_totalsize);
		rightChapterList = findViewById(R.id.down_more_progress);
		rightChapterList.setOnClickListener(new ReloadClickListener(this));
		catalogButton = findViewById(R.id.dictory_bar);
		catalogButton.setOnClickListener(new CatalogClickListener(this));
		errorButton = findViewById(R.id.error_image_bar);
		errorButton.setOnClickListener(new ErrorReportClickListener(this));
		settingButton = findViewById(R.id.setting_image_bar);
		settingButton.setOnClickListener(new SettingsBarClickListener(this));
		detailButton = findViewById(R.id.detail_bar);
		detailButton.setOnClickListener(new OpenDetailClickListener(this));
	}

	private void setUpSettings() {
		settingLayout = findViewById(R.id.read_set_layout);
		// A tap on the panel beside its controls closes it with the menu.
		settingLayout.setOnClickListener(new CloseClick(this));
		findViewById(R.id.read_font_sub_btn).setOnClickListener(new FontSmallerListener(this));
		findViewById(R.id.read_font_add_btn).setOnClickListener(new FontLargerListener(this));
		findViewById(R.id.read_more_btn).setOnClickListener(new SettingsClickListener(this));
		SeekBar brightness = (SeekBar) findViewById(R.id.read_seekBar);
		// The bar runs from 0 to 255, and a saved value above 255 shows as 255.
		brightness.setMax(255);
		brightness.setProgress(readSettings.getBrightness());
		brightness.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
		readBackground = findViewById(R.id.black_night_mode);
		// The button shows the other mode: in night mode it shows the day icon.
		readBackground.setBackgroundResource(readSettings.getBgMode() == ReaderSettings.NIGHT
				? DrawableRes.boe_read_day : DrawableRes.boe_read_night);
		readBackground.setOnClickListener(new DayNightToggleListener(this));

		int[] unselected = { DrawableRes.boyi_ic_read_bg_0, DrawableRes.boyi_ic_read_bg_1,
				DrawableRes.boyi_ic_read_bg_2, DrawableRes.boyi_ic_read_bg_3 };
		int[] selected = { DrawableRes.boyi_ic_read_bg_0_selected, DrawableRes.boyi_ic_read_bg_1_selected,
				DrawableRes.boyi_ic_read_bg_2_selected, DrawableRes.boyi_ic_read_bg_3_selected };
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < unselected.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			// The place in the grid is the background mode, and the current mode shows its
			// selected icon.
			item.put("readBg_ic", i == readSettings.getBgMode() ? selected[i] : unselected[i]);
			items.add(item);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, items, LayoutIds.boyi_read_bg_item,
				new String[] { "readBg_ic" }, new int[] { R.id.read_bg_iv });
		GridView grid = (GridView) findViewById(R.id.read_bg_gridview);
		grid.setAdapter(adapter);
		// The listener resets the old background to its icon of the first array and marks the
		// tapped one with the second.
		grid.setOnItemClickListener(new ReadBgItemClickListener(this, unselected, items, selected, adapter));

		ImageView[] colors = { (ImageView) findViewById(R.id.read_linespacing0_iv),
				(ImageView) findViewById(R.id.read_linespacing1_iv),
				(ImageView) findViewById(R.id.read_linespacing2_iv),
				(ImageView) findViewById(R.id.read_linespacing3_iv) };
		// Every colour uses the same pair of icons. The arrays stay indexed by place for the
		// listener.
		int[] normal = { DrawableRes.boy_posterror_no, DrawableRes.boy_posterror_no,
				DrawableRes.boy_posterror_no, DrawableRes.boy_posterror_no };
		int[] chosen = { DrawableRes.boy_posterror_yes, DrawableRes.boy_posterror_yes,
				DrawableRes.boy_posterror_yes, DrawableRes.boy_posterror_yes };
		for (int i = 0; i < colors.length; i++) {
			colors[i].setImageResource(i == readSettings.getSelectedColor() ? chosen[i] : normal[i]);
			colors[i].setOnClickListener(new ColorSelectListener(this, colors, normal, i, chosen));
		}
		findViewById(R.id.boe_text_fount).setOnClickListener(new OpenFontListClick(this));
	}

	/** The page and chapter controls, in the popup the "more" button opens. */
	private void setUpProgressPanel() {
		View panel = LayoutInflater.from(this).inflate(LayoutIds.boyi_read_action_progress, null);
		// The three-argument form makes a popup that is not focusable. It is as wide as the screen
		// and as tall as its content.
		settingsPopup = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		settingsPopup.setOnDismissListener(new SettingsPopupDismissListener(this));
		panel.setOnClickListener(new ProgressPanelClickListener(this));
		panel.findViewById(R.id.read_chapter_up_btn).setOnClickListener(new PreviousChapterListener(this));
		panel.findViewById(R.id.read_page_up_btn).setOnClickListener(new PageUpListener(this));
		panel.findViewById(R.id.read_page_down_btn).setOnClickListener(new PageDownListener(this));
		panel.findViewById(R.id.read_chapter_down_btn).setOnClickListener(new NextChapterListener(this));
		panel.findViewById(R.id.read_progress_back_btn).setOnClickListener(new JumpToProgressListener(this));
		pageIndicator = (TextView) panel.findViewById(R.id.read_page_progress_tv);
		// The page count leads back to the menu.
		pageIndicator.setOnClickListener(new MenuClickListener(this));
		progressBar = (SeekBar) panel.findViewById(R.id.read_chapter_progress_seekBar);
		progressBar.setOnSeekBarChangeListener(new ChapterSeekListener(this));
	}

	/** The end of the book, with books to read next. */
	private void setUpEndPage(FrameLayout root) {
		endPage = LayoutInflater.from(this).inflate(LayoutIds.boyi_end_page, root, false);
		root.addView(endPage);
		recommendLayout = endPage.findViewById(R.id.read_recommend_ll);
		recommendTitle = endPage.findViewById(R.id.read_recommend_text);
		coverImage0 = (NetworkImageView) endPage.findViewById(R.id.endpage_imageview1);
		coverImage1 = (NetworkImageView) endPage.findViewById(R.id.endpage_imageview2);
		coverImage2 = (NetworkImageView) endPage.findViewById(R.id.endpage_imageview3);
		loadingView = endPage.findViewById(R.id.bottom_ll);
		// The retry view and the recommendation layout are the same view.
		retryView = recommendLayout;
		endPage.findViewById(R.id.cancel_exit).setOnClickListener(new OpenStoreClick(this));
		endPage.findViewById(R.id.confirm_exit).setOnClickListener(new AddToShelfClickListener(this));
	}

	/** Past the last page of the book: the end page, and the recommendations fetched for it. */
	void showEndPage() {
		endPage.setVisibility(View.VISIBLE);
		// The recommendations are loaded on a thread of their own, which gets the title, summary
		// and look views of all three slots.
		new Thread(new RecommendLoader(this, text(R.id.bookname1), text(R.id.sum1), text(R.id.bookname2),
				text(R.id.sum2), text(R.id.bookname3), text(R.id.sum3), text(R.id.look1), text(R.id.look2),
				text(R.id.look3))).start();
	}

	private TextView text(int id) {
		return (TextView) endPage.findViewById(id);
	}

	/** The content-error form the error button opens. */
	private void setUpFeedback() {
		View form = LayoutInflater.from(this).inflate(LayoutIds.boy_freeback_dialog, null);
		// Focusable, so the suggestion field can take keyboard input.
		feedbackPopup = new PopupWindow(form, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		feedbackPopup.setOnDismissListener(new PopupDismissListener(this));
		form.findViewById(R.id.error_layout_bar1).setOnClickListener(
				new PosterErrorFirstToggleListener(this, (ImageView) form.findViewById(R.id.error_layout_iv1)));
		form.findViewById(R.id.error_layout_bar2).setOnClickListener(
				new PosterErrorSecondToggleListener(this, (ImageView) form.findViewById(R.id.error_layout_iv2)));
		form.findViewById(R.id.error_layout_bar3).setOnClickListener(
				new PosterErrorThirdToggleListener(this, (ImageView) form.findViewById(R.id.error_layout_iv3)));
		form.findViewById(R.id.error_layout_bar4).setOnClickListener(
				new PosterErrorFourthToggleListener(this, (ImageView) form.findViewById(R.id.error_layout_iv4)));
		// The option texts are read from the form's own labels, in the order of the four toggles.
		String[] options = { ((TextView) form.findViewById(R.id.error_chaos)).getText().toString(),
				((TextView) form.findViewById(R.id.error_chaos2)).getText().toString(),
				((TextView) form.findViewById(R.id.error_chaos3)).getText().toString(),
				((TextView) form.findViewById(R.id.error_chaos4)).getText().toString() };
		form.findViewById(R.id.readbook_btn_yes).setOnClickListener(new SubmitFeedbackListener(this,
				(EditText) form.findViewById(R.id.suggest_content_et), options, "请选择或填写错误内容"));
		form.findViewById(R.id.readbook_btn_no).setOnClickListener(new CancelClickListener(this));
		form.findViewById(R.id.boy_error_backiv).setOnClickListener(new CloseClickListener(this));
	}

	// ---- chapters

	/**
	 * A chapter's text, from the server or the cache, on a worker thread. The reader's own loads
	 * are shown; prefetches and downloads only fill the cache.
	 */
	void onChapterLoaded(final String title, final String text, final int index, LoadAction action, BaseTask task) {
		// A chapter of a batch download only moves the download count forward, on the UI thread.
		if (action.value == LoadAction.LOAD.value) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onChapterStored();
				}
			});
			return;
		}
		// A null text or a prefetch leaves the page as it is.
		if (text == null || action.value >= LoadAction.CACHE_PREV.value) {
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showChapter(title, text, index);
			}
		});
	}

	private void showChapter(String title, String text, int index) {
		// After onDestroy, or for a negative index, nothing is drawn.
		if (isDestroyed || index < 0) {
			return;
		}
		PageLayout page = (PageLayout) pageManager.getPage(PagePosition.current);
		page.setInfo(text, title);
		page.setChapterIndex(index);
		// The saved offset applies only to the chapter it was saved for. With savedOffset 1200 and
		// lastChapterPos 5, chapter 5 opens at 1200 while chapter 6 opens at its start.
		if (savedOffset != 0 && index == book.lastChapterPos) {
			page.setPosition(savedOffset);
		} else if (openAtEnd) {
			page.setCurrentPage(page.getPageCount() - 1);
		}
		// Cleared after the first chapter is shown, so coming back to that chapter later starts
		// from its beginning.
		savedOffset = 0;
		openAtEnd = false;
		// The text book's chapter list is filled once, when its first chapter is shown.
		if (pageLoader instanceof TxtPageLoader && chapterList.isEmpty()) {
			// A text book's chapters are its file's.
			for (Object info : ((TxtPageLoader) pageLoader).chapters) {
				ChapterItem chapter = new ChapterItem();
				// A chapter's id equals its place in chapterList.
				chapter.id = chapterList.size();
				chapter.title = ((ChapterInfo) info).title;
				chapterList.add(chapter);
			}
		}
		// When the index is out of range, the previous currentChapter is kept.
		if (index < chapterList.size()) {
			currentChapter = chapterList.get(index);
		}
		currentTitle = title;
		book.lastChapterPos = index;
		progressShown = false;
		hideLoading();
		updateReader();
		onPageChanged();
	}

	void onCacheReadFinished() {
		runOnUiThread(new HideLoadingRunnable());
	}

	void notifyChapterUpdated() {
		runOnUiThread(new HideLoadingRunnable());
	}

	void updateChapterInfo(String chapterId, String chapterNo) {
		book.cid = chapterId;
	}

	/** Opens a chapter that is in the cache, at the saved position. */
	void loadChapterAt(int position) {
		pageLoader.dispatch(position, LoadAction.JUMP);
	}

	/** The previous chapter (true) or the next one (false). */
	void loadChapter(boolean previous) {
		openAtEnd = false;
		// A chapter's id is its index, so the previous chapter is id - 1 and the next is id + 1.
		pageLoader.dispatch(currentChapter.id + (previous ? -1 : 1), LoadAction.JUMP);
	}

	void loadCatalog() {
		pageLoader.startLoading();
	}

	void reload() {
		pageLoader.dispatch(currentChapter.id, LoadAction.JUMP);
	}

	/** The error button: the content-error form for this chapter. */
	void showErrorForm(String chapterId, String bookName) {
		// The form always belongs to the chapter now shown.
		selectedChapterIndex = currentChapter.id;
		feedbackPopup.showAtLocation(pageView, Gravity.CENTER, 0, 0);
	}

	// ---- pages

	void updateReader() {
		// Until pageBitmap exists there is nothing to draw on.
		if (pageBitmap == null) {
			return;
		}
		if (isCoverPage) {
			pageRenderer.drawCoverText(pageCanvas, book.name, book.author);
		} else {
			pageRenderer.drawPage(pageCanvas);
		}
		// postInvalidate may be called from any thread.
		pageView.postInvalidate();
	}

	/** Shows where the page is and remembers it in the book's record. */
	void onPageChanged() {
		PageLayout page = (PageLayout) pageManager.getPage(PagePosition.current);
		// For page 0 of 12 the indicator shows "1/12".
		pageIndicator.setText((page.getCurrentPage() + 1) + "/" + page.getPageCount());
		// The maximum is the last page's index. A chapter with no pages gives a maximum of 0
		// rather than -1.
		progressBar.setMax(Math.max(0, page.getPageCount() - 1));
		progressBar.setProgress(page.getCurrentPage());
		// Only a loaded page overwrites the saved chapter and position.
		if (page.isLoaded()) {
			book.lastChapterPos = page.getChapterIndex();
			book.lastPosition = page.getPosition();
		}
	}

	/** Forward turns back a page, backward on; past a chapter's end the neighbour loads. */
	void turnPage(ActionState state) {
		if (state == ActionState.ACTION_STATE_Forward) {
			if (pageNavigator.turnToPrevPage()) {
				updateReader();
				onPageChanged();
			} else if (currentChapter.id > 0) {
				loadChapter(true);
				// Must come after loadChapter, which clears the flag.
				openAtEnd = true;
			} else {
				showToast("已经是第一章了", Toast.LENGTH_SHORT);
			}
		} else if (state == ActionState.ACTION_STATE_Backward) {
			if (pageNavigator.turnToNextPage()) {
				updateReader();
				onPageChanged();
			} else if (currentChapter.id + 1 < chapterList.size()) {
				loadChapter(false);
			} else {
				// Past the last page of the last chapter, the end page is shown.
				showEndPage();
			}
		}
	}

	/** A touch in the middle third of the page opens the menu. */
	boolean isTouchInPopup(float x, float y) {
		// On a screen 1080 pixels wide, a touch counts only when x lies between 360 and 720.
		return x > screenWidth / 3f && x < screenWidth * 2 / 3f && y > screenHeight / 3f
				&& y < screenHeight * 2 / 3f;
	}

	void showPopup(boolean show) {
		// Only false opens the menu; true does nothing here.
		if (!show) {
			showMenu();
		}
	}

	void updatePopupText(String text) {
		// An empty text keeps the title that was there before.
		currentTitle = text.length() > 0 ? text : currentTitle;
	}

	// ---- menu and settings

	void showMenu() {
		// The chapter and page are remembered at the moment the menu opens.
		selectedChapterIndex = currentChapter.id;
		selectedPageIndex = pageManager.getPage(PagePosition.current).getCurrentPage();
		settingLayout.setVisibility(View.GONE);
		menuLayout.setVisibility(View.VISIBLE);
		// Leaves fullscreen while the menu is shown.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	void closeMenu() {
		menuLayout.setVisibility(View.GONE);
		settingLayout.setVisibility(View.GONE);
	}

	void dismissPopups() {
		// Hides the end page as well as the popups.
		endPage.setVisibility(View.GONE);
		if (feedbackPopup.isShowing()) {
			feedbackPopup.dismiss();
		}
		if (settingsPopup.isShowing()) {
			settingsPopup.dismiss();
		}
		closeMenu();
	}

	/** The page and chapter controls. */
	void showSettings() {
		settingsPopup.showAtLocation(pageView, Gravity.BOTTOM, 0, 0);
	}

	/** Closes the menu and its panel for the page alone. */
	void closePanels() {
		if (settingsPopup.isShowing()) {
			settingsPopup.dismiss();
		}
		closeMenu();
	}

	void setScreenBrightness(float brightness) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The window takes a value from 0 to 1, and a negative value falls back to the system
		// brightness.
		params.screenBrightness = brightness;
		getWindow().setAttributes(params);
	}

	/** Keeps the chapter and position of a book on the shelf. */
	void saveReadState() {
		// Progress is written only for books that are on the shelf.
		if (AppManager.getBookDb().hasBook(bookId)) {
			AppManager.getBookDb().updateReadProgress(bookId, book.lastChapterPos, book.lastPosition);
		}
	}

	void goBack() {
		pageLoader.stopLoading();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed here; the activity does not finish at this point.
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 131093) {
			// The payment screen: the chapter is bought only when the reader chose to buy it.
			paying = false;
			// Read again because the payment screen can change the setting.
			autoBuyChecked = AppManager.prefs.getBoolean("autoBuyChecked", false);
			// Missing result data counts as not buying.
			buyConfirmed = data != null && data.getBooleanExtra("isGoBuy", false);
			if (buyConfirmed) {
				pageLoader.dispatch(chapterLoadTask.chapterIndex, LoadAction.JUMP);
			} else {
				hideLoading();
			}
		} else if (requestCode == 131092 && data != null) {
			// A one-key login choice: the chapter is asked for again with that login method.
			loginMethod = data.getIntExtra("loginFast", -1);
			pageLoader.dispatch(chapterLoadTask.chapterIndex, LoadAction.JUMP);
		} else if (requestCode == 0x20008 && resultCode == RESULT_OK) {
			// A chapter tapped in the catalogue opened a reader there, which takes this one's place.
			setResult(1);
			finish();
		}
	}

	// ---- download

	/** The download choices from this chapter on. */
	void downloadChapters(List<ChapterItem> list, int fromIndex) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		LinearLayout choices = new LinearLayout(this);
		choices.setOrientation(LinearLayout.VERTICAL);
		// Every choice counts from fromIndex.
		addChoice(choices, "后10章", new Download10Click(this, fromIndex));
		addChoice(choices, "后20章", new Download20Click(this, fromIndex));
		addChoice(choices, "后100章", new Download100Click(this, fromIndex));
		// The download-all choice gets a copy of the list as it stands now.
		addChoice(choices, "全本", new DownloadAllClick(this, new ArrayList<ChapterItem>(list), fromIndex));
		addChoice(choices, "暂停", new PauseDownloadListener(this, dialog));
		addChoice(choices, "取消", new DownloadCancelListener(this, dialog));
		addChoice(choices, "关闭", new DownloadDismissListener(this, dialog));
		dialog.setView(choices);
		dialog.show();
	}

	private void addChoice(LinearLayout choices, String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		choices.addView(button);
	}

	/** Stores the chapters from position up to downloadEnd; paid ones go through the gate. */
	void startDownload(final int position) {
		// With downloadEnd 30, 25 chapters and position 10, end is 25 and cacheTotal is 15. When
		// position is not below end, cacheTotal is 0.
		final int end = Math.min(downloadEnd, chapterList.size());
		cacheTotal = Math.max(0, end - position);
		downloadState = 1;
		cacheEnabled = true;
		showCacheProgress = true;
		LoadingDialog.show(this, Boolean.valueOf(false), cacheTotal);
		// The loop stops queuing chapters once downloadState becomes 0.
		for (int i = position; i < end && downloadState != 0; i++) {
			pageLoader.dispatch(i, LoadAction.LOAD);
		}
		// The network queue takes the chapters in turn: once it comes here, a chapter neither
		// stored nor on its way was refused (an unpaid order) and leaves the count.
		AppManager.getTaskManager().getNetworkExecutor().addTask(new BaseTask("downloadEnd" + position) {
			@Override
			protected void execute() {
				int refused = 0;
				for (int i = position; i < end; i++) {
					refused += isStored(chapterList.get(i)) ? 0 : 1;
				}
				// The result goes back to the UI thread through the handler.
				handler.post(new DownloadEndCheck(refused));
			}
		});
	}

	/** A chapter stored, or on its way from the server. */
	private boolean isStored(ChapterItem chapter) {
		// Any state other than UNLOAD counts, so a chapter that is still loading counts as stored.
		return chapter.state != ChapterLoadState.UNLOAD
				|| new File(AppManager.getConfig().getChapterFilePath(bookId, chapter.id)).exists()
				|| new File(AppManager.getConfig().getCacheFilePath(bookId, chapter.id)).exists();
	}

	/** A chapter of a download is in the cache: the counts and the progress move on. */
	private void onChapterStored() {
		// Queued before the check on the same handler, so the check runs after this message.
		handler.sendEmptyMessage(393235);
		// The progress message is sent only while the dialog's bar exists.
		if (LoadingDialog.showing && LoadingDialog.progressBar != null) {
			AppManager.getTaskManager().getProgressHandler().sendEmptyMessage(393233);
		}
		handler.post(new DownloadEndCheck(0));
	}

	/** Takes the refused chapters off the count; the progress closes once the rest are stored. */
	private final class DownloadEndCheck implements Runnable {
		private final int refused;

		DownloadEndCheck(int refused) {
			this.refused = refused;
		}

		@Override
		public void run() {
			// With cacheTotal 15 and 3 refused, the total drops to 12, and the progress closes
			// once cachedCount reaches 12.
			cacheTotal -= refused;
			if (cachedCount >= cacheTotal) {
				LoadingDialog.dismiss();
				onDownloadSuccess();
			}
		}
	}

	void refreshDownload() {
		downloadStatus.setText("正在缓存：" + book.name);
	}

	void cacheChapter(int position) {
		pageLoader.dispatch(position, LoadAction.LOAD);
	}

	void enableChapterClick(int total) {
		downloadButton.setClickable(true);
	}

	void onDownloadSuccess() {
		handler.sendEmptyMessage(393236);
	}

	/** A chapter of a batch purchase arrived. */
	void onChangeLocation(int chapterIndex) {
		handler.sendEmptyMessage(393235);
		// With downloadEnd 20, index 19 is the last chapter.
		if (chapterIndex + 1 >= downloadEnd) {
			onDownloadSuccess();
		}
	}

	// ---- buying

	void showPayOptions(String title, String message) {
		showMessage(message, Toast.LENGTH_LONG);
	}

	void refreshPayState() {
		autoBuyImage.setImageResource(readSettings.isAutoBuy() ? DrawableRes.boe_read_auto_buy_yes
				: DrawableRes.boe_read_auto_buy);
	}

	void showPayFailedDialog(String title, String tag, String message) {
		showMessage(message, Toast.LENGTH_LONG);
	}

	void showNotice(String message) {
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", null).show();
	}

	// ---- end page

	/** A cover's address: as it is, or a file name under the covers' address. */
	String getImageUrl(String path) {
		// The "http" prefix covers "https" too.
		return path.startsWith("http") ? path : AppManager.getConfig().getValue("urlBookCover") + path;
	}

	/** Reading time is up: the reminder to rest. */
	void onCountdownFinished() {
		// The tired receiver registered in onCreate receives this.
		sendBroadcast(new Intent("com.wellevio.USER_TIRED"));
	}

	// ---- feedback

	void submitFeedback(String bookId, String chapterId, String content) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", String.valueOf(AppManager.getUserManager().getUserId()));
		params.put("bid", bookId);
		params.put("cid", chapterId);
		params.put("advice", content);
		params.put("qdid", AppManager.getMetaValue(this, "channel_num"));
		getRequestQueue().add(new PostRequest(AppManager.getConfig().getValue("urlPostContentError"),
				new UploadResponseListener(this, "提交成功，谢谢您的反馈"), new UploadErrorListener(this), params));
	}

	void showFeedbackError(String message) {
		showToast(message, Toast.LENGTH_SHORT);
	}

	// ---- dialogs

	/** A question with a retry and a cancel button, closed by itself after millis. */
	void showDialog(final String title, final String message, final int millis, final DialogCallback callback) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Any progress dialog is closed before the question appears.
				dismissProgressDialog();
				if (!isDestroyed) {
					final AlertDialog dialog = DialogHelper.showReloginDialog(OnlineReadingActivity.this,
							title, message, callback);
					// Closes the dialog after millis, but only if it is still showing.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (dialog.isShowing()) {
								dialog.dismiss();
							}
						}
					}, millis);
				}
			}
		});
	}

	void showLoading(final String tag, final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!isDestroyed) {
					showProgressDialog(tag, "", message);
				}
			}
		});
	}

	void hideLoading() {
		runOnUiThread(new HideLoadingRunnable());
	}

	void showMessage(final String message, final int duration) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showToast(message, duration);
			}
		});
	}


	private final class HideLoadingRunnable implements Runnable {
		@Override
		public void run() {
			if (!isDestroyed) {
				dismissProgressDialog();
			}
		}
	}

	/** The font chosen in the font list, on coming back from it too. */
	@Override
	protected void onResume() {
		super.onResume();
		String font = AppManager.getSettings().getFontName();
		File file = new File(font);
		// A font name that is not a file falls back to the default typeface.
		readSettings.setTypeface(file.isFile() ? Typeface.createFromFile(file) : Typeface.DEFAULT);
		// The pages are laid out again with the new typeface before drawing.
		pageManager.reloadPages();
		updateReader();
	}

	@Override
	protected void onDestroy() {
		// Set first, so any callback that runs after this point draws nothing.
		isDestroyed = true;
		tiredTimer.cancel();
		AppManager.getNotifier().removeReaderHandler(handler);
		// The battery receiver is always registered in onCreate.
		unregisterReceiver(batteryReceiver);
		try {
			unregisterReceiver(tiredReceiver);
		} catch (IllegalArgumentException e) {
			// It unregisters itself once it has reminded the reader.
		}
		super.onDestroy();
	}
}
