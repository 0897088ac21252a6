package com.wellevio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.app.net.core.ChannelManager;
import com.book.sdk.ReaderSdk;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.MobclickAgent;
import com.wellevio.db.BookshelfStore;
import com.wellevio.interval.UserManager;
import com.wellevio.model.BookInfo;
import com.wellevio.task.TaskManager;
import com.wellevio.ui.bookqove.BookImageCache;
import com.wellevio.ui.bookshelf.LifecycleListener;
import com.wellevio.ui.bookstore.IndexChangeListener;
import com.wellevio.util.FileUtils;
import com.wellevio.util.Logger;
import com.xn.xiaoyan.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's shared state: configuration, preferences, the shelf database, the user, the request
 * queue and image loader, and the requests sent once at start-up.
 */
public class AppManager {

	public static boolean initialized;
	public static boolean netInitialized;

	public static Context context;
	/** The "config" preferences. */
	public static SharedPreferences prefs;

	public static List<String> surlList = new ArrayList<String>();
	public static String surlNum;

	/** Keys of this app's entry in the server's book-id mapping table. */
	public static final String mappingRootKey = "xiaoyan";
	public static final String operatorKey = "cm";

	/** Whether a login is waiting for its result; the login result clears it. */
	public static boolean loginPending;

	/** Whether an update is under way; the update notification clears it. */
	public static boolean isUpdating;

	public static UserManager userManager;
	public static BookshelfStore bookStore;
	/** The book the last book-info update loaded. */
	public static BookInfo currentBook;

	private static final AppManager instance = new AppManager();

	private static Config config;
	private static RequestQueue requestQueue;
	private static ImageLoader imageLoader;
	private static TaskManager taskManager;
	private static final BookCache bookCache = new BookCache();
	private static LifecycleListener lifecycleListener;
	private static IndexChangeListener updateListener;
	private static final Notifier notifier = new Notifier();
	private static List<BookInfo> bookList;
	private static boolean updateDisabled;
	private static boolean loginState;
	private static String cm;
	private static int cacheChapters;

	public static AppManager getInstance() {
		return instance;
	}

	/** Opens the preferences, the shelf database and the crash log; false if any of it fails. */
	public static boolean initAppData(Context ctx) {
		try {
			context = ctx.getApplicationContext();
			prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
			config = new Config(context);
			userManager = new UserManager(prefs);
			bookStore = new BookshelfStore(context);
			taskManager = new TaskManager();
			File logDir = new File(context.getFilesDir(), "crash");
			logDir.mkdirs();
			CrashHandler.getInstance().init(context, logDir.getAbsolutePath());
			return true;
		} catch (RuntimeException e) {
			Logger.warn("AppManager", "initAppData failed: " + e);
			return false;
		}
	}

	/**
	 * Starts the request queue and image loader, then asks the server for its start-up settings,
	 * this installation's user id, the book-id mapping table, and reports the start.
	 */
	public static boolean initNet() {
		if (context == null) {
			return false;
		}
		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue, BookImageCache.getInstance(context));
		String device = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String channel = getMetaValue(context, "channel_num");
		// The operator's reading SDK, on this (main) thread; its channel follows the server's cm.
		ReaderSdk.init(context, cm, channel);
		requestQueue.add(new JsonObjectRequest(context.getString(R.string.boe_url_goboesdk_entry),
				(JSONObject) null, new SurlResponseListener(), new EmptyErrorListener()));
		requestQueue.add(new JsonObjectRequest(Uri.parse(context.getString(R.string.boe_url_user_regist))
				.buildUpon().appendQueryParameter("device", device)
				.appendQueryParameter("uid", String.valueOf(userManager.getUserId()))
				.appendQueryParameter("channel", channel).build().toString(),
				(JSONObject) null, new UserIdResponseListener(), new SilentErrorListener()));
		requestQueue.add(new JsonObjectRequest(context.getString(R.string.boe_url_xn_maptable),
				(JSONObject) null, new BidMappingResponseListener(), new MappingErrorListener()));
		requestQueue.add(new JsonObjectRequest(Uri.parse(context.getString(R.string.boe_url_uploadcountdata))
				.buildUpon().appendQueryParameter("device", device)
				.appendQueryParameter("channel", channel).build().toString(),
				(JSONObject) null, new StatusResponseListener(), new NullErrorListener()));
		requestQueue.add(new JsonObjectRequest(Uri.parse(context.getString(R.string.boe_url_user_timelong))
				.buildUpon().appendQueryParameter("device", device)
				.appendQueryParameter("date", formatDate(System.currentTimeMillis())).build().toString(),
				(JSONObject) null, new StatusCheckResponseListener(), new IgnoredErrorListener()));
		return true;
	}

	/** A value of the application's meta-data in the manifest, as text, or null. */
	public static String getMetaValue(Context ctx, String key) {
		try {
			ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			// A number such as channel_num's is stored as a number.
			Object value = info.metaData == null ? null : info.metaData.get(key);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static Config getConfig() {
		return config;
	}

	/** A store or gift page's address with the user id and channel the server counts by. */
	public static String buildUrl(String url) {
		return Uri.parse(url).buildUpon()
				.appendQueryParameter("uid", String.valueOf(userManager.getUserId()))
				.appendQueryParameter("channel", getMetaValue(context, "channel_num")).build().toString();
	}

	public static RequestQueue getRequestQueue() {
		return requestQueue;
	}

	public static ImageLoader getImageLoader() {
		return imageLoader;
	}

	public static TaskManager getTaskManager() {
		return taskManager;
	}

	public static UserManager getUserManager() {
		return userManager;
	}

	/** Logging out also drops the sign-in cookies of the user-centre pages. */
	public static void setLoggedIn(Context ctx, boolean loggedIn) {
		prefs.edit().putBoolean("loggedIn", loggedIn).commit();
		if (!loggedIn) {
			CookieSyncManager.createInstance(ctx);
			CookieManager.getInstance().removeAllCookie();
		}
	}

	public static BookshelfStore getBookDb() {
		return bookStore;
	}

	/** The shelf as last loaded for the user. */
	public static List<BookInfo> getBookList() {
		if (bookList == null) {
			loadUserBooks();
		}
		return new ArrayList<BookInfo>(bookList);
	}

	public static void loadUserBooks() {
		bookList = bookStore.getBooks();
	}

	/** Loads a book's details from the server into the shelf; currentBook holds them. */
	public static void updateBook(String bookId) {
		new BookUpdateTask(bookId).run();
	}

	public static Notifier getNotifier() {
		return notifier;
	}

	/**
	 * Hands message codes (262166: the shelf changed) to the shelf screen's handler, and the
	 * catalogue loader's and the chapter tasks' codes to the open reader or catalogue screen.
	 */
	public static class Notifier {
		private Handler handler;
		private Handler readerHandler;
		private Handler catalogHandler;

		public void setHandler(Handler handler) {
			this.handler = handler;
		}

		public void send(int what) {
			if (handler != null) {
				handler.sendEmptyMessage(what);
			}
		}

		public void setReaderHandler(Handler handler) {
			readerHandler = handler;
		}

		/** A reader that closes lets go of the messages, unless a newer reader took them. */
		public void removeReaderHandler(Handler handler) {
			if (readerHandler == handler) {
				readerHandler = null;
			}
		}

		public void setCatalogHandler(Handler handler) {
			catalogHandler = handler;
		}

		public void notifyReader(int what) {
			notifyReader(what, 0, 0);
		}

		public void notifyReader(int what, int arg1, int arg2) {
			if (readerHandler != null) {
				readerHandler.obtainMessage(what, arg1, arg2).sendToTarget();
			}
		}

		/** A message with a result the reader reads from msg.obj. */
		public void notifyReader(int what, Object obj) {
			if (readerHandler != null) {
				readerHandler.obtainMessage(what, obj).sendToTarget();
			}
		}

		public void notifyCatalog(int what) {
			if (catalogHandler != null) {
				catalogHandler.sendEmptyMessage(what);
			}
		}
	}

	/** MainActivity hands in the listener that tells of books with new chapters. */
	public static void setUpdateListener(IndexChangeListener listener) {
		updateListener = listener;
	}

	public static IndexChangeListener getUpdateListener() {
		return updateListener;
	}

	/** Whether the gift page is offered, in the "config" preferences. */
	public static void setShowGift(Context ctx, boolean show) {
		prefs.edit().putBoolean("showGift", show).commit();
	}

	public static void deleteBook(String bookId, Context ctx) {
		bookStore.deleteBook(bookId);
		deleteFile(new File(getFileStorage().getBookPath(bookId)));
		loadUserBooks();
	}

	public static void deleteFile(File file) {
		FileUtils.deleteRecursively(file);
	}

	public static FileStorage getFileStorage() {
		return new FileStorage();
	}

	/** Where the app keeps a book's downloaded files. */
	public static class FileStorage {
		public String getBookPath(String bookId) {
			return new File(new File(context.getFilesDir(), "books"), bookId).getAbsolutePath();
		}

		/** Where the chapters found in a book's text file are kept. */
		public String getContentsPath(String bookId) {
			return new File(getBookPath(bookId), "txtcontents").getAbsolutePath();
		}
	}

	public static Statistics getStatistics() {
		return new Statistics();
	}

	/** Counts app events with the analytics SDK. */
	public static class Statistics {
		public void onEvent(int eventId) {
			MobclickAgent.onEvent(context, String.valueOf(eventId));
		}
	}

	public static FontSettings getSettings() {
		return new FontSettings();
	}

	/** The reading font chosen in the font list, kept in the "config" preferences. */
	public static class FontSettings {
		/** The chosen font file's path, or "系统默认" for the system font. */
		public String getFontName() {
			return prefs.getString("fontName", "系统默认");
		}

		public void setFontName(String fontName) {
			prefs.edit().putString("fontName", fontName).commit();
		}
	}

	public static void setCm(String channel) {
		cm = channel;
		ChannelManager.getInstance().setDefaultChannel(channel);
	}

	public static void setCacheChapters(int count) {
		cacheChapters = count;
	}

	/** Falls back to the addresses stored by the last start-up reply. */
	public static void prepareSurls() {
		if (surlList == null || surlList.isEmpty()) {
			surlList = new ArrayList<String>();
			for (String url : prefs.getString("surls", "").split(";")) {
				if (url.length() > 0) {
					surlList.add(url);
				}
			}
		}
	}

	/** Visits the first surlNum addresses of the list once. */
	public static void sendSurlRequest(List<String> urls, String num) {
		int count;
		try {
			count = Math.min(Integer.parseInt(num), urls.size());
		} catch (NumberFormatException e) {
			count = 0;
		}
		for (int i = 0; i < count; i++) {
			requestQueue.add(new JsonObjectRequest(Request.Method.GET, urls.get(i), (JSONObject) null,
					new StatusResponseListener(), new DiscardErrorListener()));
		}
	}

	public static void setLoginState(boolean loggingIn) {
		loginState = loggingIn;
	}

	public static void setUpdateFlag(boolean disabled) {
		updateDisabled = disabled;
	}

	public static boolean isUpdateDisabled() {
		return updateDisabled;
	}

	/** Whether the update service and receiver work in the background; nothing turns it off. */
	public static boolean isBackgroundEnabled() {
		return true;
	}

	/** The settings screen's two switches, kept in the "config" preferences. */
	public static boolean isImageMode() {
		return prefs.getBoolean("imageMode", false);
	}

	public static void setImageMode(boolean on) {
		prefs.edit().putBoolean("imageMode", on).commit();
	}

	public static boolean isWifiMode() {
		return prefs.getBoolean("wifiMode", false);
	}

	public static void setWifiMode(boolean on) {
		prefs.edit().putBoolean("wifiMode", on).commit();
	}

	/** Empties the covers kept in memory and the web pages' cache. */
	public static void clearCache(Activity activity) {
		BookImageCache.getInstance(activity).evictAll();
		new WebView(activity).clearCache(true);
	}

	public static String formatDate(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}

	/** MainActivity hands in the listener that counts each resume and pause. */
	public static void setLifecycleListener(LifecycleListener listener) {
		lifecycleListener = listener;
	}

	/** 1 and 2 are an activity's resume and pause, 3 and 4 a fragment's. */
	public static void reportLifecycle(Activity activity, int state) {
		if (lifecycleListener != null) {
			lifecycleListener.onLifecycle(activity, state);
		}
	}

	/** Fits a dialog's layout to the screen width and grows it in; then fades content in. */
	public static void prepareDialogLayout(RelativeLayout layout, View content) {
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		ScaleAnimation grow = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		grow.setDuration(200);
		grow.setAnimationListener(new FadeInAnimationListener(content));
		layout.startAnimation(grow);
	}

	/**
	 * Leaving a store or search screen: with true the whole app closes, with false only that
	 * screen, which its caller finishes.
	 */
	public static void exit(Activity activity, boolean closeApp) {
		if (closeApp) {
			activity.finishAffinity();
		}
	}

	/**
	 * The server's recommended books, each "cover/bookId?name!author", or an empty list when it
	 * cannot be reached. It waits for the server, so it runs off the main thread.
	 */
	public static List<String> getRecommendLinks() {
		List<String> links = new ArrayList<String>();
		RequestFuture<JSONObject> reply = RequestFuture.newFuture();
		requestQueue.add(new JsonObjectRequest(context.getString(R.string.boe_url_bookstore_recommend),
				(JSONObject) null, reply, reply));
		try {
			JSONArray books = reply.get(15, TimeUnit.SECONDS).getJSONArray("data");
			for (int i = 0; i < books.length(); i++) {
				JSONObject book = books.getJSONObject(i);
				links.add(book.getString("myimages") + "/" + book.getString("aid") + "?"
						+ book.getString("mybookname") + "!" + book.optString("author"));
			}
		} catch (Exception e) {
			Logger.warn("AppManager", "recommendations: " + e);
		}
		return links;
	}

	public static BookCache getBookCache() {
		return bookCache;
	}

	/** The store's details of the books loaded in this run, by book id. */
	public static class BookCache {
		private final Map<String, BookInfo> books =
				new ConcurrentHashMap<String, BookInfo>();

		public boolean contains(String bookId) {
			return books.containsKey(bookId);
		}

		public BookInfo get(String bookId) {
			return books.get(bookId);
		}

		public void put(BookInfo book) {
			books.put(book.bookId, book);
		}

		public void remove(String bookId) {
			books.remove(bookId);
		}
	}

	/** Stops the network work before the process ends. */
	public static void releaseResources() {
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}

	private static final java.util.Map<String, com.wellevio.model.Catalog> catalogs =
			new java.util.HashMap<String, com.wellevio.model.Catalog>();
	private static com.wellevio.interval.ReaderSettings readerSettings;

	/** The reader's font, colours and page size, kept in the "config" preferences. */
	public com.wellevio.interval.ReaderSettings getReaderSettings() {
		if (readerSettings == null) {
			readerSettings = new com.wellevio.interval.ReaderSettings(prefs);
		}
		return readerSettings;
	}

	/** The chapter list from the app's own server. */
	public static com.wellevio.model.Catalog getLocalCatalog(String bookId) {
		return getCatalog(bookId, "contents");
	}

	/** The chapter list of the mapped book, for a book the mapping table names. */
	public static com.wellevio.model.Catalog getOnlineCatalog(String bookId) {
		return getCatalog(bookId, "xncontents");
	}

	public static boolean hasLocalCatalog(String bookId) {
		return getLocalCatalog(bookId).getChapterCount() > 0;
	}

	public static boolean hasOnlineCatalog(String bookId) {
		return getOnlineCatalog(bookId).getChapterCount() > 0;
	}

	private static synchronized com.wellevio.model.Catalog getCatalog(String bookId, String name) {
		String key = name + "/" + bookId;
		com.wellevio.model.Catalog catalog = catalogs.get(key);
		if (catalog == null) {
			catalog = new com.wellevio.model.Catalog(new File(getFileStorage().getBookPath(bookId), name));
			catalogs.put(key, catalog);
		}
		return catalog;
	}

	/** Forgets a book's chapter lists once its folder is gone. */
	public static synchronized void removeBook(String bookId) {
		catalogs.remove("contents/" + bookId);
		catalogs.remove("xncontents/" + bookId);
	}

	/** The operator the content server is asked for ("yysid"). */
	public static String getOperatorId() {
		return operatorKey;
	}

	/**
	 * Opens the reader on a book at a chapter and a place in it: the shelf's record when the book
	 * is there, else a record with the id alone.
	 */
	public static void openBook(String bookId, int chapter, int position, Context ctx, String from) {
		BookInfo book = bookStore.getBook(bookId);
		if (book == null) {
			book = new BookInfo();
			book.bookId = bookId;
		}
		book.lastChapterPos = chapter;
		book.lastPosition = position;
		android.content.Intent intent = new android.content.Intent(ctx, com.wellevio.ui.bookshelf.OnlineReadingActivity.class);
		intent.putExtra("BookItem", book);
		if (!(ctx instanceof Activity)) {
			intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ctx.startActivity(intent);
	}

	/** Opens the reader on a book at the chapter with this id in its catalogue. */
	public static void bookAction(Context ctx, String bookId, String chapterId) {
		int chapter = 0;
		java.util.List<com.wellevio.model.ChapterItem> chapters = getLocalCatalog(bookId).getChapters();
		for (int i = 0; i < chapters.size(); i++) {
			if (chapters.get(i).chapterId.equals(chapterId)) {
				chapter = i;
			}
		}
		openBook(bookId, chapter, 0, ctx, "");
	}
}
