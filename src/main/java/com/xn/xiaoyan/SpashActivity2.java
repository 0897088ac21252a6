/*
 * Entry screen that chooses one of three paths from the "isFirstEnter" flag in the "config"
 * preferences and the "channel_type" meta value. On first launch with "single", it imports books
 * from singlebook.xml into the book database and opens the reader. It then waits for a broadcast
 * or a result before going to main. On first launch with any other value, it shows a four-page
 * guide, which leads to main through a left swipe on the last page or the skip icon. Later
 * launches go straight to the ad screen. The pager, currentPage and the edge effects are shared
 * with GuidePageChangeListener.
 */
package com.xn.xiaoyan;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.wellevio.AppManager;
import com.wellevio.model.BookInfo;
import com.wellevio.ui.bookshelf.OnlineReadingActivity;
import com.wellevio.util.Logger;
import com.umeng.analytics.MobclickAgent;
import com.xn.xiaoyan.view.CirclePageIndicator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 启动页
 */
public class SpashActivity2 extends Activity implements OnTouchListener {

	/**
	 * Set only on the guide path; GuidePageChangeListener reads its private edge fields by
	 * reflection.
	 */
	ViewPager pager;
	private CirclePageIndicator indicator;
	private List<View> pageViews;
	private GuidePagerAdapter adapter;

	private SharedPreferences prefs;

	/**
	 * Mirrors the stored "isFirstEnter" flag, which counts as true until something saves it.
	 */
	private boolean firstEnter = false;

	/**
	 * Written by GuidePageChangeListener.onPageSelected and compared with the last page index in
	 * onTouch.
	 */
	int currentPage = 0;
	/**
	 * X of the most recent ACTION_DOWN, truncated to whole pixels.
	 */
	private int touchStartX = 0;
	/**
	 * Latch that lets one swipe on the last page start MainActivity only once, even though many
	 * ACTION_MOVE events follow.
	 */
	private boolean canAdvance = true;

	/**
	 * Filled by reflection in GuidePageChangeListener's constructor; both stay null if that fails.
	 */
	EdgeEffectCompat leftEdgeEffect;
	EdgeEffectCompat rightEdgeEffect;

	/**
	 * Registered only on the single-channel path, so onDestroy has to check it for null.
	 */
	private SplashReceiver receiver;
	/** 下标 */
	private int lastIndex = 0;
	/**
	 * Holds the list from the last parseBooks call made by openSingleBook.
	 */
	private List<BookInfo> books = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The no-title window feature has to be requested before any content view is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		prefs = getSharedPreferences("config", MODE_PRIVATE);
		firstEnter = prefs.getBoolean("isFirstEnter", true);
		
		// The AppManager flags are static, so a recreated splash does not initialize app data or
		// networking again.
		if (!AppManager.initialized) {
			AppManager.initialized = AppManager.initAppData(this);
			Logger.debug("SpashActivity2", "AppData init " + AppManager.initialized);
		}
		if (!AppManager.netInitialized) {
			AppManager.netInitialized = AppManager.initNet();
			Logger.debug("SpashActivity2", "netinit +" + AppManager.netInitialized);
		}
		String channelType = AppManager.getMetaValue(this, "channel_type");
		// First launch with the "single" value registers the receiver before opening the reader,
		// so a broadcast sent from there can reach this activity.
		if (firstEnter && channelType.equals("single")) {
			receiver = new SplashReceiver(this);
			IntentFilter mFilter = new IntentFilter(
					"com.xn.xiaoyan.single.SpashActivity.MyBrocastReceiver");
			registerReceiver(receiver, mFilter);
			openSingleBook();
		} else if (firstEnter && !channelType.equals("single")) {
			setContentView(R.layout.activity_guide);
			initViews();
		} else {
			// Later launches never set a layout; the activity opens the ad screen and finishes.
			goToAdvertising();
		}

	}

	private void initViews() {
		// The flag is saved as false before the guide shows, so the next launch goes to ads even
		// if the user leaves mid-guide.
		firstEnter = false;
		Editor editor = prefs.edit();
		editor.putBoolean("isFirstEnter", firstEnter);
		editor.commit();
		
		// Sets MobclickAgent's session continuation to 30000 ms.
		MobclickAgent.setSessionContinueMillis(30000l);

		pager = (ViewPager) findViewById(R.id.guidePages);
		indicator = (CirclePageIndicator) findViewById(R.id.guideIndicator);

		pageViews = new ArrayList<View>();
		initPages();


	}

	private void initPages() {
		// Page 1 keeps guide_item's default background and icons; pages 2 to 4 replace them with
		// their own colour and images.
		View page1 = LayoutInflater.from(this).inflate(R.layout.guide_item, null);
		pageViews.add(page1);
		
		View page2 = LayoutInflater.from(this).inflate(R.layout.guide_item, null);
		ImageView topIcon2 = (ImageView) page2.findViewById(R.id.topIcon);
		ImageView bottomIcon2 = (ImageView) page2.findViewById(R.id.bottomIcon);
		page2.setBackgroundColor(Color.parseColor("#6cb3e8"));
		topIcon2.setBackgroundResource(R.drawable.ic_page2_toptext);
		bottomIcon2.setBackgroundResource(R.drawable.ic_page2_bottomtext);
		pageViews.add(page2);
		
		View page3 = LayoutInflater.from(this).inflate(R.layout.guide_item, null);
		ImageView topIcon3 = (ImageView) page3.findViewById(R.id.topIcon);
		ImageView bottomIcon3 = (ImageView) page3.findViewById(R.id.bottomIcon);
		page3.setBackgroundColor(Color.parseColor("#fea062"));
		topIcon3.setBackgroundResource(R.drawable.ic_page3_toptext);
		bottomIcon3.setBackgroundResource(R.drawable.ic_page3_bottomtext);
        pageViews.add(page3);

		View page4 = LayoutInflater.from(this).inflate(R.layout.guide_item, null);
		ImageView topIcon4 = (ImageView) page4.findViewById(R.id.topIcon);
		ImageView bottomIcon4 = (ImageView) page4.findViewById(R.id.bottomIcon);
		// Only the fourth page shows the skip icon.
		ImageView skipIcon = (ImageView) page4.findViewById(R.id.skipIcon);
		skipIcon.setVisibility(View.VISIBLE);
		skipIcon.setOnClickListener(new SplashSkipListener(this));
		

		page4.setBackgroundColor(Color.parseColor("#fd8585"));
		
		topIcon4.setBackgroundResource(R.drawable.ic_page4_toptext);
		bottomIcon4.setBackgroundResource(R.drawable.ic_page4_bottomtext);

		pageViews.add(page4);


        // The adapter gets the finished list of four pages, which getCount reports.
        adapter = new GuidePagerAdapter(this, this, pageViews);
        pager.setAdapter(adapter);
        // The touch listener only watches; onTouch returns false, so the pager still handles the
        // swipe.
        pager.setOnTouchListener(this);
		// The change listener's constructor reads the pager's fields, so the pager must be found
		// first; the listener goes on the indicator, which is then bound to the pager.
		indicator.setOnPageChangeListener(new GuidePageChangeListener(this));
        indicator.setViewPager(pager);
	}

	protected void goToMain() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.appear, R.anim.disappear);
		// Finishing after starting MainActivity keeps the splash off the back stack.
		finish();
	}

	protected void goToAdvertising() {
		Intent intent = new Intent(this, AdvertisingActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.appear, R.anim.disappear);
		// Finishing here keeps Back from the ad screen from returning to the splash.
		finish();
	}
	public void openSingleBook() {

		// Reads the flag again from preferences instead of using the field, so it still holds on
		// the first launch.
		if (prefs.getBoolean("isFirstEnter", true)) {
			books = parseBooks();
			BookInfo book = null;
			// Each parsed book not yet in the database is added, and statistics event 262166 fires
			// once for each book added.
			for (int i = 0; i < books.size(); i++) {
				book = books.get(i);
				if (!AppManager.getBookDb().hasBook(book.bookId)) {
					AppManager.getBookDb().addBook(book);
					AppManager.getStatistics().onEvent(262166);
				}
			}
			// The flag is saved as false before the reader opens, so later launches take the ad
			// path.
			firstEnter = false;
			Editor editor = prefs.edit();
			editor.putBoolean("isFirstEnter", firstEnter);
			editor.commit();
			String bookId = books.get(0).bookId;
			

			// After the loop, book holds the last parsed entry, and that is the BookInfo the
			// reader receives under "BookItem".
			Intent intent = new Intent(this, OnlineReadingActivity.class);
			intent.putExtra("BookItem", book);
			intent.putExtra("singleMode", true);

		    // Request code 258; onActivityResult looks only at the result code.
		    startActivityForResult(intent, 258);
		}

	}

	/**
	 * 获取书籍列表
	 */
	public List<BookInfo> parseBooks() {
		// Stays null unless a START_DOCUMENT event arrives, and is set back to null after any
		// exception.
		List<BookInfo> books = null;
		// 得到pull解析器
		XmlPullParser parser = Xml.newPullParser();
		// 得到文件流
		AssetManager am = this.getAssets();
		BookInfo book = null;

		try {
			InputStream is = am.open("singlebook.xml");
			parser.setInput(is, "UTF-8");
			// 得到触发的事件
			int type = parser.getEventType();
			// Pull loop: each event is handled, then parser.next() moves to the next one until
			// END_DOCUMENT.
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_DOCUMENT:
					books = new ArrayList<BookInfo>();
					break;

				case XmlPullParser.START_TAG:
					String name = parser.getName();
					// A singlebook start tag opens a new BookInfo. Child tags are read only while
					// one is open, and unknown tags are skipped.
					if (name.equalsIgnoreCase("singlebook")) {
						book = new BookInfo();
					} else if (book != null) {
						if (name.equalsIgnoreCase("name")) {
							book.name = parser.nextText();
						} else if (name.equalsIgnoreCase("bid")) {
							book.bookId = parser.nextText();
						} else if (name.equalsIgnoreCase("cid")) {
							book.cid = parser.nextText();
						} else if (name.equalsIgnoreCase("author")) {
							book.author = parser.nextText();
						} else if (name.equalsIgnoreCase("status")) {
							// Numeric fields go through Short. Text that is not a number or is
							// outside -32768 to 32767 throws, and the catch below then makes the
							// whole result null.
							book.status = new Short(parser.nextText())
									.shortValue();
						} else if (name.equalsIgnoreCase("wordNum")) {
							book.wordNum = parser.nextText();
						} else if (name.equalsIgnoreCase("shortDesc")) {
							book.shortDesc = parser.nextText();
						} else if (name.equalsIgnoreCase("longDesc")) {
							book.longDesc = parser.nextText();
						} else if (name.equalsIgnoreCase("littleCoverUrl")) {
							book.littleCoverUrl = parser.nextText();
						} else if (name.equalsIgnoreCase("bigCoverUrl")) {
							book.bigCoverUrl = parser.nextText();
						} else if (name.equalsIgnoreCase("classFication")) {
							book.classFication = parser.nextText();
						} else if (name.equalsIgnoreCase("clickStr")) {
							book.clickStr = parser.nextText();
						} else if (name.equalsIgnoreCase("freeCount")) {
							book.freeCount = new Short(parser.nextText())
									.shortValue();
						} else if (name.equalsIgnoreCase("totalCount")) {
							book.totalCount = new Short(parser.nextText())
									.shortValue();
						} else if (name.equalsIgnoreCase("isUpdata")) {
							book.isUpdata = new Short(parser.nextText())
									.shortValue();
						} else if (name.equalsIgnoreCase("totalCount")) {
							book.totalCount = new Short(parser.nextText())
									.shortValue();
						} else if (name.equalsIgnoreCase("lastChapterPos")) {
							book.lastChapterPos = new Short(parser.nextText())
									.shortValue();
						} else if (name.equalsIgnoreCase("lastPosition")) {
							book.lastPosition = new Short(parser.nextText())
									.shortValue();
						}
					}
					break;

				case XmlPullParser.END_TAG:
					// A book is added at its closing tag, so two singlebook elements give a
					// two-item list in file order.
					if (parser.getName().equalsIgnoreCase("singlebook")) {
						if (book != null) {
							books.add(book);
							book = null;
						}
					}
					break;
				default: {

				}
					break;

				}
				// 手动的触发下一个事件
				type = parser.next();
			}
			is.close();
		} catch (Exception e) {
			// 在控制台打印异常信息
			e.printStackTrace();
			books = null;
		}
		return books;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from the reader opens main and finishes the splash; any other code leaves
		// the splash showing.
		switch (resultCode) {
		case 1:
			Intent intent = new Intent(SpashActivity2.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the single-channel path registers the receiver, so the other paths must skip
		// unregistering.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Records where the finger went down; the move case measures from this point.
				touchStartX = (int) event.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				float touchMoveX = event.getX();
				// With touchStartX 500 and a move to 480, 500 - 480 = 20 > 0 means the finger
				// moved left. On the last page (index 3 of 4) while canAdvance is still true, this
				// opens main.
				if ((touchStartX - touchMoveX) > 0
						&& currentPage == (pageViews.size() - 1)
						&& canAdvance) {
					// Only if we touch and move to the left, and are at the right most page, and
					// we haven't already moved to the mainActivity, can we advance.
					canAdvance = false;
					goToMain();
				}
				break;
			default:
				break;
		}
		// Returning false lets the ViewPager keep receiving the event, so paging still works.
		return false;
	}
}
