package com.wellevio.ui.bookstore;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.wellevio.AppManager;
import com.wellevio.LayoutIds;
import com.wellevio.view.BaseActivity;
import com.wellevio.view.KeywordsFlow;
import com.xn.xiaoyan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

/**
 * The store's search: hot keywords and recommended books by search type, a search of the app's
 * own books that goes on to the store's, and the results page by page.
 */
public class LocalSearchActivity extends BaseActivity {
	/** Keywords on show at a time; the others wait in the pool for the next group. */
	static final int KEYWORDS_SHOWN = 8;

	/**
	 * Results from the search requests come back to the UI thread through this handler.
	 */
	final Handler handler = new LocalSearchHandler(this);

	/** The results, StoreBook each; the app's own books first while the search is local. */
	List searchResults = new ArrayList();
	List searchItems = new ArrayList();
	List<String> localBookNames = new ArrayList<String>();
	/**
	 * True while pages come from the app's own books through searchOwnBooks, false once they come
	 * from the store's.
	 */
	boolean localSearchMode;
	/**
	 * Pages count from 1.
	 */
	int pageIndex = 1;
	/**
	 * Its name tags every search request, so it must be set before send runs or send throws.
	 */
	LocalSearchTask searchTask;

	/** The recommended books by search type; hotBooks is the list on show. */
	List hotBooksByName = new ArrayList();
	List hotBooksByWord = new ArrayList();
	List hotBooksByInfo = new ArrayList();
	/**
	 * getRecommendIndex compares by identity, so this must always point at one of the three lists,
	 * never a copy.
	 */
	List hotBooks = hotBooksByName;

	/** The hot keywords by search type, the pool of the type on show and the groups set aside. */
	List firstGroupTitles = new ArrayList();
	List secondGroupTitles = new ArrayList();
	List thirdGroupTitles = new ArrayList();
	List currentRecommend;
	/**
	 * showRecommend appends to the pool and does not clear it.
	 */
	Vector keywordPool = new Vector();
	List removedKeywordGroups = new ArrayList();
	boolean keywordRefreshEnabled;

	EditText searchInput;
	TextView resultCountView;
	TextView searchTypeLabel;
	View searchTypeMenu;
	KeywordsFlow keywordsView;
	ListView searchResultList;
	ListView hotBookList;
	SearchResultAdapter searchResultAdapter;
	View emptyLayout;
	View resultLayout;
	View resultPanel;
	View progressBar;
	View loadMoreView;
	View tipLayout;
	View tipView;
	View loadingFooter;
	PopupWindow optionsPopup;
	PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.boyi_search_activity);
		searchInput = (EditText) findViewById(R.id.et_keyword);
		resultCountView = (TextView) findViewById(R.id.search_result_size);
		searchTypeLabel = (TextView) findViewById(R.id.search_textview);
		keywordsView = (KeywordsFlow) findViewById(R.id.search_keywordsflowlayout);
		searchResultList = (ListView) findViewById(R.id.search_listview);
		hotBookList = (ListView) findViewById(R.id.recomment_listview);
		emptyLayout = findViewById(R.id.search_ll);
		resultLayout = findViewById(R.id.search_rl);
		// The result panel is the result list itself.
		resultPanel = searchResultList;
		progressBar = findViewById(R.id.hotkeyword_jiazai);
		loadMoreView = findViewById(R.id.keysearch_jiazai);
		tipLayout = findViewById(R.id.recomment_ll);
		tipView = findViewById(R.id.grayview_ll);

		// The footer is added before setAdapter, as ListView on older platforms requires; false
		// keeps it from being selectable.
		loadingFooter = LayoutInflater.from(this).inflate(LayoutIds.boyi_listview_fooer, null);
		searchResultList.addFooterView(loadingFooter, null, false);
		// It stays hidden until a page is loading, and refreshViews hides it again.
		loadingFooter.setVisibility(View.GONE);
		// The adapter and the item click listener share searchResults, so adding to it and
		// notifying is enough to show new rows.
		searchResultAdapter = new SearchResultAdapter(this, searchResults);
		searchResultList.setAdapter(searchResultAdapter);
		searchResultList.setOnItemClickListener(new SearchResultItemClickListener(this, searchResults));
		searchResultList.setOnScrollListener(new LoadMoreScrollListener(this));
		searchResultList.setOnTouchListener(new DismissMenuTouchListener(this));
		emptyLayout.setOnTouchListener(new DismissOptionsPopupTouchListener(this));
		hotBookList.setOnItemClickListener(new ListItemClickListener(this));
		refreshHotBooks();

		findViewById(R.id.search).setOnClickListener(new SearchSubmitClickListener(this));
		findViewById(R.id.search_back).setOnClickListener(new CloseActivityClickListener(this));
		findViewById(R.id.boe_search_change).setOnClickListener(new KeywordRestoreClickListener(this));
		searchTypeLabel.setOnClickListener(new ToggleOptionsPopupClickListener(this));
		findViewById(R.id.boyi_book).setOnClickListener(new ToggleMenuClickListener(this));

		// Hot keywords load as a queued task named "hot_keyword_task", not on this thread.
		AppManager.getTaskManager().addTask(new HotKeywordLoadTask(this, "hot_keyword_task"));
	}

	void showProgress(String tag, String title, String message) {
		showProgressDialog(tag, title, message);
	}

	/**
	 * The search of the store's books, for the word in the search field: the task's pages once
	 * localSearchMode is off, below the app's own books.
	 */
	void searchStoreBooks(int page) {
		// A null body makes Volley send this as a GET.
		send(new JsonObjectRequest(searchUrl(R.string.boe_url_book_search, page),
				(JSONObject) null, new BookSearchResponseListener(this), new SearchErrorListener(this)));
	}

	/**
	 * The search of the app's own books, for the word in the search field: the task's pages while
	 * localSearchMode is on, from a new search's first page.
	 */
	void searchOwnBooks(int page) {
		send(new JsonObjectRequest(searchUrl(R.string.boe_url_ourbook_search, page),
				(JSONObject) null, new LocalSearchResponseListener(this), new LocalSearchErrorListener(this)));
	}

	private void send(JsonObjectRequest request) {
		// Tagged with the task's name, so cancelling the progress dialog drops it.
		request.setTag(searchTask.getName());
		getRequestQueue().add(request);
	}

	private String searchUrl(int url, int page) {
		// Example: " tea " and page 2 add keyword=tea&page=2, encoded by Uri after any query the
		// base url has.
		return Uri.parse(getString(url)).buildUpon()
				.appendQueryParameter("keyword", searchInput.getText().toString().trim())
				.appendQueryParameter("page", String.valueOf(page)).build().toString();
	}

	/** 1, 2 or 3 for the search by name, by word or by info: the keyword group to show. */
	int getRecommendIndex() {
		// Any list other than the by-name and by-word lists counts as 3.
		return hotBooks == hotBooksByName ? 1 : hotBooks == hotBooksByWord ? 2 : 3;
	}

	/** Fills the keyword pool with a group's keywords and shows the first of them. */
	void showRecommend(List keywords) {
		// removedKeywordGroups is cleared, so groups set aside for the previous keywords are
		// dropped.
		keywordPool.addAll(keywords);
		removedKeywordGroups.clear();
		updateKeywords(keywordPool);
		keywordRefreshEnabled = true;
	}

	void updateKeywords(Vector pool) {
		// At most 8 keywords are shown: a pool of 5 shows all 5, a pool of 20 shows the first 8.
		// The copy keeps later pool changes out of the view.
		keywordsView.showKeywords(new ArrayList<String>(pool.subList(0, Math.min(KEYWORDS_SHOWN, pool.size()))),
				new SearchKeywordClickListener(this));
	}

	void setRecommendLoading(boolean loading) {
		loadMoreView.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	void showLoading(boolean loading) {
		findViewById(R.id.hotsearch_jiazai).setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	void refreshHotBooks() {
		// A new adapter is set because hotBooks may now point at another list.
		hotBookList.setAdapter(new SearchResultAdapter(this, hotBooks));
	}

	/** After each message of the handler: the search's progress is over and the lists are current. */
	void refreshViews() {
		// hotBookList has no header or footer, so getAdapter returns the adapter itself, not a
		// wrapper.
		dismissProgressDialog();
		loadingFooter.setVisibility(View.GONE);
		((BaseAdapter) hotBookList.getAdapter()).notifyDataSetChanged();
	}

	/** The search types, under the type's label. */
	void showOptionsPopup() {
		// The popup is built once and reused; later calls only show it again.
		if (optionsPopup == null) {
			searchTypeMenu = LayoutInflater.from(this).inflate(LayoutIds.boyi_search, null);
			searchTypeMenu.findViewById(R.id.search_book_name).setOnClickListener(new SearchByNameClickListener(this));
			searchTypeMenu.findViewById(R.id.search_keyword_name).setOnClickListener(new SearchByWordClickListener(this));
			searchTypeMenu.findViewById(R.id.search_actor_name).setOnClickListener(new SearchByInfoClickListener(this));
			optionsPopup = new PopupWindow(searchTypeMenu, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		searchTypeMenu.setVisibility(View.VISIBLE);
		optionsPopup.showAsDropDown(searchTypeLabel);
	}

	/** The menu: the bookstore, back, or leaving the app. */
	void showPopupWindow() {
		// The menu is built once and reused; later calls only show it again.
		if (popupWindow == null) {
			View menu = LayoutInflater.from(this).inflate(LayoutIds.boyi_search2, null);
			menu.findViewById(R.id.title_store).setOnClickListener(new OpenStoreMainClickListener(this));
			menu.findViewById(R.id.pop_exit_cancel_tv).setOnClickListener(new LeaveSearchClickListener(this));
			menu.findViewById(R.id.pop_exit_ok_tv).setOnClickListener(new SearchExitAppClickListener(this));
			popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		popupWindow.showAsDropDown(findViewById(R.id.boyi_book));
	}

	/** Stops the search under way. */
	void onCloseSearch() {
		// The requests are dropped only if searchTask was named "search_book_task", since send
		// tags them with that name.
		AppManager.getTaskManager().cancelTask("search_book_task");
		getRequestQueue().cancelAll("search_book_task");
	}
}
