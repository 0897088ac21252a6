package com.wellevio.ui.bookshelf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import com.wellevio.AppManager;
import com.wellevio.LayoutIds;
import com.wellevio.model.BookInfo;
import com.wellevio.model.ChapterInfo;
import com.wellevio.model.ChapterItem;
import com.xn.xiaoyan.R;
import com.zalratec.catalog.ChapterListManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue of a book, opened with the "BookItem" extra from the reader's catalogue button
 * ("isComeRead", "tablelist" for a mapped book), from a text book ("contentsList") or from the
 * book detail ("comeDetail"). It lists the chapters, sorts them either way and opens the reader
 * at the chapter tapped.
 */
public class OnlineContentsActivity extends Activity {
	BookInfo bookInfo;
	String bookId;
	/** The sort order: true lists the chapters from the first. */
	boolean ascending = true;
	ContentsAdapter adapter;
	TextView sortLabel;
	View spinnerView;
	TextView chapterCountText;
	ListView listView;
	/** A chapter tapped opens the reader here, else through BookLoader. */
	boolean openReader;
	boolean keepOpen;
	boolean hasOpenedChapter;
	/** Whether the book is mapped: its mapped catalogue is loaded and merged too. */
	boolean isXnBook;
	/** The mapped book's id, or "". */
	String mappedBookId;
	List<ChapterItem> chapters = new ArrayList<ChapterItem>();
	ArrayList<ChapterItem> cachedChapters = new ArrayList<ChapterItem>();
	int refreshCount;
	boolean suppressErrorDialog;
	ChapterDownloadTask chapterDownloadTask;
	ChapterListManager loader;
	Handler uiHandler;
	/** The whole catalogue's load that the retry of a mapped book starts. */
	Thread catalogThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		bookInfo = (BookInfo) intent.getSerializableExtra("BookItem");
		// The "BookItem" extra is required, because everything below reads from bookInfo.
		bookId = bookInfo.bookId;
		// Both the reader and the book detail open the reader from here.
		openReader = intent.getBooleanExtra("isComeRead", false) || intent.getBooleanExtra("comeDetail", false);
		// Here the mapped flag comes from the "tablelist" extra, not from the mapping table.
		isXnBook = intent.getBooleanExtra("tablelist", false);
		// When the book has no entry in "bidMapTable", the value is "".
		mappedBookId = getSharedPreferences("bidMapTable", Activity.MODE_PRIVATE).getString(bookId, "");
		loader = ChapterListManager.getInstance(bookInfo);
		uiHandler = new ContentsHandler(this);
		// The notifier posts catalogue messages to this handler until onDestroy clears it.
		AppManager.getNotifier().setCatalogHandler(uiHandler);

		setContentView(LayoutIds.boyi_online_contents);
		findViewById(R.id.boe_back_bt).setOnClickListener(new ContentsBackClickListener(this));
		findViewById(R.id.rl_title_dir).setOnClickListener(new SortToggleClickListener(this));
		sortLabel = (TextView) findViewById(R.id.dir_text);
		spinnerView = findViewById(R.id.iv_dirctory_spinner);
		chapterCountText = (TextView) findViewById(R.id.dirctory_count);
		listView = (ListView) findViewById(R.id.directory_listview);
		adapter = new ContentsAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChapterItemClickListener(this));

		@SuppressWarnings("unchecked")
		ArrayList<ChapterInfo> contents = (ArrayList<ChapterInfo>) intent.getSerializableExtra("contentsList");
		if (contents != null) {
			// A text book's chapters, as the reader split its file.
			for (int i = 0; i < contents.size(); i++) {
				ChapterItem chapter = new ChapterItem();
				// A chapter's id is its place in the file, counting from 0.
				chapter.id = i;
				chapter.title = contents.get(i).title;
				chapters.add(chapter);
			}
			// For 12 chapters this shows "共12章".
			chapterCountText.setText("共" + chapters.size() + "章");
			showChapters(chapters);
			// Must come after showChapters so that the saved chapter's row exists to scroll to.
			refreshList();
		} else {
			loadChapters();
		}
	}

	/**
	 * A catalogue loaded before is completed by the catalogue loader, which answers 327687;
	 * without one the whole catalogue is asked for at once.
	 */
	void loadChapters() {
		if (AppManager.hasLocalCatalog(bookId)) {
			// The handler takes the local catalogue on a later turn of the message queue, after
			// onCreate has returned.
			uiHandler.sendEmptyMessage(327688);
		} else {
			// Loading the whole catalogue runs off the UI thread.
			new Thread(new ChapterLoadRunnable(this)).start();
		}
	}

	void showChapters(List<ChapterItem> list) {
		adapter.setChapters(list);
	}

	/** Redraws the rows and brings the current chapter into view. */
	void refreshList() {
		adapter.notifyDataSetChanged();
		// The saved chapter index is turned into its row in the current order. With 50 chapters in
		// reversed order, chapter 0 is row 49.
		listView.setSelection(adapter.toRow(bookInfo.lastChapterPos));
	}

	/** A chapter tapped answers the reader that opened the catalogue: a reader opened there. */
	@Override
	public void finish() {
		// The reader that started this with request 0x20008 closes itself only on RESULT_OK;
		// otherwise the result stays as it was.
		if (hasOpenedChapter) {
			setResult(RESULT_OK);
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Cleared so the notifier stops posting to this activity once it is gone.
		AppManager.getNotifier().setCatalogHandler(null);
		super.onDestroy();
	}
}
