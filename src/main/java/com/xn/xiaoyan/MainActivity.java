package com.xn.xiaoyan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.slidingmenu.lib.SlidingMenu;
import com.wellevio.AppManager;
import com.wellevio.LayoutIds;
import com.wellevio.model.BookInfo;
import com.wellevio.ui.bookshelf.BookshelfFragment;
import com.xn.xiaoyan.jpush.JPushUtil;
import com.xn.xiaoyan.menu.SideMenuFragment;
import com.xn.xiaoyan.services.XyServices;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the bookshelf under a title bar, with the side menu sliding in from the left.
 */
public class MainActivity extends FragmentActivity {

	/** Whether the side menu is out; the menu's open and close listeners keep it. */
	static boolean menuOpen;

	SlidingMenu slidingMenu;
	PopupWindow popupWindow;
	BookshelfFragment bookshelfFragment;
	/** Whether the shelf shows the books read last first; the popup's sort item flips it. */
	boolean filterOn;
	/** The menu key's menu, with the way to the bookstore. */
	Dialog dialog;
	final Handler handler = new MessageHandler(this);
	ImageLoader imageLoader;

	List<BookInfo> bookList = new ArrayList<BookInfo>();
	boolean isStopped;

	/**
	 * Recommendation entries, "cover/path?Name!Info", and the three on show in the slots below,
	 * which belong to the bookshelf's delete dialog (boyi_delete_book).
	 */
	List recommendBooks = new ArrayList();
	List candidateBooks;
	int[] pickedIndexes;

	View recommendLayout;
	View recommendTitle;
	NetworkImageView bookCoverView1;
	NetworkImageView bookCoverView2;
	NetworkImageView bookCoverView3;
	TextView bookNameView1;
	TextView bookNameView2;
	TextView bookNameView3;
	TextView bookInfoView1;
	TextView bookInfoView2;
	TextView bookInfoView3;
	TextView readingView1;
	TextView readingView2;
	TextView readingView3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AppManager.initialized) {
			AppManager.initialized = AppManager.initAppData(this);
		}
		if (!AppManager.netInitialized) {
			AppManager.netInitialized = AppManager.initNet();
		}
		JPushUtil.init(getApplicationContext());
		setContentView(LayoutIds.boe_main);
		imageLoader = new ImageLoader(AppManager.getRequestQueue(), new NullImageCache());
		AppManager.setLifecycleListener(new UmengStatsListener(this));

		findViewById(R.id.menu).setOnClickListener(new SideMenuToggleListener(this));
		findViewById(R.id.boyi_menu).setOnClickListener(new MenuToggleListener(this));

		FrameLayout menuFrame = new FrameLayout(this);
		menuFrame.setId(R.id.menu_frame);
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMenu(menuFrame);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setOnOpenedListener(new MenuOpenedListener(this));
		slidingMenu.setOnClosedListener(new MenuClosedListener(this));
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, new SideMenuFragment(slidingMenu)).commit();

		// A recreated screen keeps the shelf it restored.
		bookshelfFragment = (BookshelfFragment) getSupportFragmentManager().findFragmentById(R.id.booklist_layout);
		if (bookshelfFragment == null) {
			bookshelfFragment = new BookshelfFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.booklist_layout, bookshelfFragment).commit();
		}
		AppManager.setUpdateListener(new BookUpdateListener(this));

		handler.sendEmptyMessage(2);
		startService(new Intent(this, XyServices.class));
	}

	@Override
	protected void onStart() {
		super.onStart();
		isStopped = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppManager.reportLifecycle(this, 1);
		// When the app was last seen; the update receiver reminds after three days without it.
		AppManager.prefs.edit().putLong("lt", System.currentTimeMillis()).commit();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppManager.reportLifecycle(this, 2);
	}

	@Override
	protected void onStop() {
		super.onStop();
		isStopped = true;
	}

	/** The title bar's menu, under its right-hand button. */
	void showPopupWindow() {
		View content = LayoutInflater.from(this).inflate(LayoutIds.boyi_menu_popup_selector, null);
		content.findViewById(R.id.close_popupWindow).setOnClickListener(new DismissClickListener(this));
		content.findViewById(R.id.shelf_sort).setOnClickListener(new FilterToggleListener(this));
		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.showAsDropDown(findViewById(R.id.boyi_menu));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (dialog == null) {
				dialog = new Dialog(this);
				dialog.setContentView(LayoutIds.boe_bookshelf_menu2);
				dialog.findViewById(R.id.enter_bookstore).setOnClickListener(new StoreMainClickListener(this));
			}
			dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	String buildImageUrl(String url) {
		return url;
	}
}
