package com.wellevio.ui.bookstore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellevio.LayoutIds;
import com.wellevio.view.BaseActivity;
import com.wellevio.view.MyWebView;
import com.xn.xiaoyan.R;

/**
 * The bookstore: four tabs of store pages (recommended, ranked, sorted, new books) in one web
 * view, a fifth tab, the search bar and a menu to leave the store.
 */
public class StoreMain extends BaseActivity {

	/**
	 * Tabs one to four switch pages in the one store web view, while the fifth tab swaps in its
	 * own panel.
	 */
	View recommendTab;
	View rankedTab;
	View sortTab;
	View newBookTab;
	View fifthTab;
	/**
	 * The tab listeners reset this tab's background before anything else, so it must never be
	 * null.
	 */
	View selectedTab;
	ImageView recommendIcon;
	ImageView rankedIcon;
	ImageView sortIcon;
	ImageView newBookIcon;
	ImageView selectedIcon;
	TextView recommendLabel;
	TextView rankedLabel;
	TextView sortLabel;
	TextView newBookLabel;
	TextView selectedLabel;
	View storePanel;
	View fifthPanel;
	View recommendPage;
	View rankedPage;
	View sortPage;
	View newBookPage;
	View fifthPage;
	/**
	 * The tab listeners hide this page before repointing it, so it must always hold the page on
	 * show.
	 */
	View currentPage;
	/** The tab on show, 1 to 5; 0 before the first. */
	int currentTab;
	MyWebView storeView;
	PopupWindow menuPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.boyi_stroe_main);
		recommendTab = findViewById(R.id.store_top_bar11);
		rankedTab = findViewById(R.id.store_top_bar22);
		sortTab = findViewById(R.id.store_top_bar33);
		newBookTab = findViewById(R.id.store_top_bar44);
		fifthTab = findViewById(R.id.store_bottom_bar5);
		recommendIcon = (ImageView) findViewById(R.id.store_top_imageView1);
		rankedIcon = (ImageView) findViewById(R.id.store_top_imageView2);
		sortIcon = (ImageView) findViewById(R.id.store_top_imageView3);
		newBookIcon = (ImageView) findViewById(R.id.store_top_imageView4);
		recommendLabel = (TextView) findViewById(R.id.store_top_textView1);
		rankedLabel = (TextView) findViewById(R.id.store_top_textView2);
		sortLabel = (TextView) findViewById(R.id.store_top_textView3);
		newBookLabel = (TextView) findViewById(R.id.store_top_textView4);
		recommendPage = findViewById(R.id.top_bar1);
		rankedPage = findViewById(R.id.top_bar2);
		sortPage = findViewById(R.id.top_bar3);
		newBookPage = findViewById(R.id.top_bar4);
		fifthPage = findViewById(R.id.bottom_bar5);
		// storePanel and storeView share one id, so they are the same view; hiding the panel hides
		// the store pages.
		storePanel = findViewById(R.id.store_main_frg);
		fifthPanel = findViewById(R.id.store_fifth_panel);
		storeView = (MyWebView) findViewById(R.id.store_main_frg);
		// These are set before performClick below, because the tab listener reads both.
		selectedTab = recommendTab;
		currentPage = recommendPage;

		recommendTab.setOnClickListener(new RecommendTabClickListener(this));
		rankedTab.setOnClickListener(new RankedTabClickListener(this));
		sortTab.setOnClickListener(new SortTabClickListener(this));
		newBookTab.setOnClickListener(new NewBookTabClickListener(this));
		fifthTab.setOnClickListener(new FifthTabClickListener(this));
		findViewById(R.id.boe_back_bt).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.boyi_menu).setOnClickListener(new MenuToggleClickListener(this));
		findViewById(R.id.store_search_view).setOnClickListener(new SearchOpenClickListener(this));
		// A touch on the page under the menu closes it; the menu's own choices stay tappable.
		findViewById(R.id.webview).setOnTouchListener(new PopupDismissTouchListener(this));

		// With currentTab still 0, this runs the recommend listener and loads the first store
		// page.
		recommendTab.performClick();
	}

	/** The menu under its button: leave the store for the shelf, or close the app. */
	void showMenu() {
		// A new view and popup are built on each call; menuPopup is replaced, not reused.
		View content = LayoutInflater.from(this).inflate(LayoutIds.boyi_pop_main_exit, null);
		content.findViewById(R.id.pop_exit_ok_tv).setOnClickListener(new ExitAppClickListener(this));
		content.findViewById(R.id.pop_exit_cancel_tv).setOnClickListener(new BackToShelfClickListener(this));
		menuPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Outside touches are let through to the popup.
		menuPopup.setOutsideTouchable(true);
		menuPopup.showAsDropDown(findViewById(R.id.boyi_menu));
	}
}
