package com.wellevio.ui.bookshelf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.wellevio.AppManager;
import com.wellevio.DrawableRes;
import com.wellevio.LayoutIds;
import com.wellevio.model.BookInfo;
import com.wellevio.ui.bookstore.IndexChangeListener;
import com.wellevio.ui.storeutil.RefreshableView;
import com.wellevio.view.BaseFragment;
import com.xn.xiaoyan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bookshelf: a grid of the books on the shelf, then a gift cell and a cell to the store. A
 * long press starts picking books to delete; the delete dialog shows three recommended books.
 * On the first run the shelf is filled with the server's recommended books.
 */
public class BookshelfFragment extends BaseFragment {
	/**
	 * Static, and set again by each onCreateView, so it holds the adapter of the latest view.
	 */
	static BookGridAdapter adapter;
	/** The bar of the picking mode: all, delete, cancel. */
	static View deleteBar;

	Activity activity;
	Activity hostActivity;
	Context context;
	RecommendHandler handler;

	List<BookInfo> books = new ArrayList<BookInfo>();
	GridView bookGrid;
	float gridItemWidth;
	ViewGroup.LayoutParams itemParams;
	View emptyView;
	TextView notifyView;
	/** Pulled down, the shelf reloads its books. */
	RefreshableView refreshView;
	boolean isResumed;

	/** Picked grid positions (value 1) while picking books to delete. */
	SparseIntArray selectedPositions = new SparseIntArray();
	ArrayList<Integer> deletePositions;
	boolean canSort = true;
	boolean inBatchMode;
	/** The book the picking bar's "all" acts on; -1 for every book. */
	int selectedIndex = -1;
	boolean filterEnabled;
	boolean sortByReading = true;

	Dialog deleteDialog;
	View deleteView;

	/** Recommended books, "cover/BID?Name!Info", and the three on show in the delete dialog. */
	List<String> recommendList = new ArrayList<String>();
	List<String> shuffledList;
	int[] recommendIndexes;
	View recommendHeading;
	View recommendRow;
	TextView titleView1;
	TextView titleView2;
	TextView titleView3;
	TextView subtitleView1;
	TextView subtitleView2;
	TextView subtitleView3;
	TextView readCount1;
	TextView readCount2;
	TextView readCount3;
	NetworkImageView cover1;
	NetworkImageView cover2;
	NetworkImageView cover3;

	/** The first-run recommendation as it is parsed. */
	String currentAid;
	BookInfo currentBook;
	List<String> recommendedAids = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		activity = getActivity();
		hostActivity = activity;
		context = activity;
		handler = new RecommendHandler(this);
		AppManager.getNotifier().setHandler(handler);
		View root = inflater.inflate(LayoutIds.boyi_bookshelf_main, container, false);
		notifyView = (TextView) root.findViewById(R.id.bookshelf_notify_tv);
		emptyView = root.findViewById(R.id.bookshelf_empty_layout);
		emptyView.setOnClickListener(new FragmentClickListener(this));
		root.findViewById(R.id.bookshelf_gostore_btn).setOnClickListener(new StoreOpenClick(this));
		deleteBar = root.findViewById(R.id.bookshelf_operator_layout);
		root.findViewById(R.id.all_tv).setOnClickListener(new SelectAllListener(this));
		root.findViewById(R.id.delete_tv).setOnClickListener(new DeleteSelectedListener(this));
		root.findViewById(R.id.cancel_tv).setOnClickListener(new CancelSelectionListener(this));
		// A third of the screen width less 20 px; e.g. a 1080 px screen gives 360 − 20 = 340 px.
		gridItemWidth = getResources().getDisplayMetrics().widthPixels / 3f - 20;
		bookGrid = (GridView) root.findViewById(R.id.bookshelf_gridview);
		adapter = new BookGridAdapter(this, activity);
		bookGrid.setAdapter(adapter);
		adapter.registerDataSetObserver(new DataSetObserver() {
			/** The bar follows the picks, and leaves with the grid's edit mode (取消) as after a delete. */
			@Override
			public void onChanged() {
				// Leaving through setEditMode also hides the bar, allows sorting again and closes
				// the delete dialog.
				if (inBatchMode && !adapter.isEditMode()) {
					setEditMode(false);
				}
				updateActionBar();
			}
		});
		bookGrid.setOnItemClickListener(new BookItemClickListener(this));
		bookGrid.setOnItemLongClickListener(new BookItemLongClickListener(this));
		refreshView = (RefreshableView) root.findViewById(R.id.refreshable_view);
		refreshView.setRefreshCallback(new ShelfRefreshCallback(this));

		// Inflated with no parent because it becomes the dialog's content below.
		deleteView = inflater.inflate(LayoutIds.boyi_delete_book, null);
		deleteView.findViewById(R.id.confirm_delete).setOnClickListener(new ConfirmDeleteListener(this));
		deleteView.findViewById(R.id.cancel_delete).setOnClickListener(new ClickEditCancelListener(this));
		recommendHeading = deleteView.findViewById(R.id.delete_recommend_text);
		recommendRow = deleteView.findViewById(R.id.delete_recommend_ll);
		cover1 = (NetworkImageView) deleteView.findViewById(R.id.imageview1);
		cover2 = (NetworkImageView) deleteView.findViewById(R.id.imageview2);
		cover3 = (NetworkImageView) deleteView.findViewById(R.id.imageview3);
		cover1.setOnClickListener(new FirstBookOpenListener(this));
		cover2.setOnClickListener(new SecondBookOpenListener(this));
		cover3.setOnClickListener(new ThirdBookOpenListener(this));
		titleView1 = (TextView) deleteView.findViewById(R.id.bookname1);
		titleView2 = (TextView) deleteView.findViewById(R.id.bookname2);
		titleView3 = (TextView) deleteView.findViewById(R.id.bookname3);
		subtitleView1 = (TextView) deleteView.findViewById(R.id.sum1);
		subtitleView2 = (TextView) deleteView.findViewById(R.id.sum2);
		subtitleView3 = (TextView) deleteView.findViewById(R.id.sum3);
		readCount1 = (TextView) deleteView.findViewById(R.id.look1);
		readCount2 = (TextView) deleteView.findViewById(R.id.look2);
		readCount3 = (TextView) deleteView.findViewById(R.id.look3);
		deleteDialog = new Dialog(activity);
		deleteDialog.setContentView(deleteView);

		SharedPreferences prefs = AppManager.prefs;
		// Requested on each creation until "recommanded" is true; the response handler gets prefs
		// along with this fragment.
		if (!prefs.getBoolean("recommanded", false)) {
			AppManager.getRequestQueue().add(new JsonObjectRequest(getString(R.string.boe_url_book_recommand),
					(JSONObject) null, new RecommendResponseHandler(this, prefs), null));
		}
		handler.sendEmptyMessage(262150);
		handler.sendEmptyMessage(262166);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		isResumed = true;
		// Posted, so the refresh runs after onResume has returned.
		handler.post(new RefreshRunnable(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		isResumed = false;
	}

	/** Opens a book in the reader; it counts as read now for the shelf's order. */
	void openBook(int position) {
		// position indexes books in its current, possibly sorted, order.
		BookInfo book = books.get(position);
		book.lastReadTime = System.currentTimeMillis();
		// Stored as well, so the order holds after the list is reloaded from the database.
		AppManager.getBookDb().updateReadTime(book.bookId, book.lastReadTime);
		Intent intent = new Intent(activity, OnlineReadingActivity.class);
		intent.putExtra("BookItem", book);
		activity.startActivity(intent);
		AppManager.getNotifier().send(262166);
	}

	/** A long press starts picking books to delete, with the pressed one picked. */
	void startBatchMode(int position) {
		setEditMode(true);
		selectedPositions.append(position, 1);
		adapter.notifyDataSetChanged();
	}

	/** Picks the book at index, or every book for -1. */
	void handleItemAction(int index) {
		for (int i = 0; i < books.size(); i++) {
			// Any negative index picks every book; an index past the end picks none.
			if (index < 0 || index == i) {
				selectedPositions.put(i, 1);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/** The picking bar tells how many books are picked. */
	void updateActionBar() {
		((TextView) deleteBar.findViewById(R.id.delete_tv)).setText("删除(" + selectedPositions.size() + ")");
	}

	void setEditMode(boolean edit) {
		inBatchMode = edit;
		adapter.setEditMode(edit);
		deleteBar.setVisibility(edit ? View.VISIBLE : View.GONE);
		if (!edit) {
			canSort = true;
			deleteDialog.dismiss();
		}
	}

	/** Asks before the picked books go; the dialog shows three recommended books. */
	void deleteBooks(List<Integer> positions) {
		((TextView) deleteView.findViewById(R.id.confirm_delete)).setText("删除" + positions.size() + "本");
		handler.sendEmptyMessage(1);
		deleteDialog.show();
	}

	void onBooksChanged() {
		// Edit mode ends before the reload, so the bar and dialog are gone first.
		setEditMode(false);
		AppManager.loadUserBooks();
		updateBookshelf();
	}

	void loadBooks(boolean showProgress) {
		if (showProgress) {
			showProgressDialog("", "", "正在加载书架");
		}
		// The fixed name lets cancelTask("reload_books") drop a reload that has not started.
		AppManager.getTaskManager().addTask(new ReloadTask(this, "reload_books"));
	}

	/** Shows the shelf as the store holds it. */
	void refreshBooks() {
		dismissProgressDialog();
		// The list is replaced by the store's each time, then sorted in place.
		books = AppManager.getBookDb().getBooks();
		// Sorting needs both the reading order and canSort; a reload while canSort is false keeps
		// the store's order.
		if (sortByReading && canSort) {
			Collections.sort(books, new BookInfoComparator(handler));
		}
		adapter.notifyDataSetChanged();
		updateBookshelf();
	}

	void cancelRefresh() {
		dismissProgressDialog();
	}

	void updateBookshelf() {
		emptyView.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
	}

	void addBookItem(BookInfo book) {
		// A book already stored under its id is neither added again nor announced.
		if (!AppManager.getBookDb().hasBook(book.bookId)) {
			AppManager.getBookDb().addBook(book);
			AppManager.getNotifier().send(262166);
		}
	}

	/** Asks the server for the books the delete dialog recommends. */
	void loadRecommend() {
		AppManager.getRequestQueue().add(new JsonObjectRequest(getString(R.string.boe_url_bookstore_recommend),
				(JSONObject) null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject reply) {
						try {
							// A reply without "data" throws here, before the clear, so the old
							// list stays; a bad item later leaves only the items before it.
							JSONArray data = reply.getJSONArray("data");
							recommendList.clear();
							for (int i = 0; i < data.length(); i++) {
								JSONObject book = data.getJSONObject(i);
								// e.g. "c/1.jpg", "42", "A", "B" give "c/1.jpg/42?A!B"; a missing
								// author leaves an empty part after "!".
								recommendList.add(book.getString("myimages") + "/" + book.getString("aid") + "?"
										+ book.getString("mybookname") + "!" + book.optString("author"));
							}
						} catch (JSONException e) {
							showMessage("推荐书籍获取失败");
						}
					}
				}, null));
	}

	void showMessage(String message) {
		showMessage("", message);
	}

	void showToast(String message) {
		showToast(message, Toast.LENGTH_SHORT);
	}

	String getCoverUrl(String coverPath) {
		// Anything starting with "http", https included, is used as is; other paths go after the
		// configured cover base.
		return coverPath.startsWith("http") ? coverPath
				: AppManager.getConfig().getValue("urlBookCover") + coverPath;
	}

	ImageLoader getImageLoader() {
		return AppManager.getImageLoader();
	}

	/** The default cover with the book's name written on it. */
	Drawable getDefaultCover(String bookName) {
		// 210×280 px; the name is centred at x 105, half the width, with its baseline at y 130. It
		// is not wrapped, so a long name runs off both edges.
		Bitmap cover = Bitmap.createBitmap(210, 280, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(cover);
		Drawable blank = getResources().getDrawable(DrawableRes.boyi_ic_cover_default);
		blank.setBounds(0, 0, 210, 280);
		blank.draw(canvas);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(26);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(bookName, 105, 130, paint);
		return new BitmapDrawable(getResources(), cover);
	}

	public boolean isFilterEnabled() {
		return filterEnabled;
	}

	public void setFilterEnabled(boolean enabled) {
		filterEnabled = enabled;
	}

	/** On: the books read last come first; off: the order they came to the shelf. */
	public boolean applyFilter(boolean on) {
		// Always reloads from the store, whether the order changed or not.
		sortByReading = on;
		refreshBooks();
		return on;
	}

	/** Looks for new chapters of the shelf's books and tells of them (on a timer's thread). */
	public static void checkBookUpdates() {
		// Works on AppManager's list, not a fragment's books, so it needs no shelf on screen.
		int count = countUpdatedBooks(AppManager.getBookList(), AppManager.context);
		if (count > 0) {
			AppManager.getNotifier().send(262166);
			IndexChangeListener listener = AppManager.getUpdateListener();
			if (listener != null) {
				listener.onIndexChanged(count);
			}
		}
	}

	/**
	 * Loads each book's details from the server; counts the books with more chapters than before.
	 * When some have, the shelf as last loaded takes the stored details, so a later check counts a
	 * book once.
	 */
	public static int countUpdatedBooks(List books, Context context) {
		int count = 0;
		// Raw list: an item that is not a BookInfo throws ClassCastException.
		for (Object item : books) {
			BookInfo book = (BookInfo) item;
			// The count is only right if updateBook leaves this book's fresh details in
			// AppManager.currentBook.
			AppManager.updateBook(book.bookId);
			// A null currentBook, or no more chapters than stored, counts nothing; e.g. 120
			// against 118 counts.
			if (AppManager.currentBook != null && AppManager.currentBook.totalCount > book.totalCount) {
				count++;
			}
		}
		if (count > 0) {
			// Reloaded only on a change, so the next check compares with the new totals.
			AppManager.loadUserBooks();
		}
		return count;
	}
}
