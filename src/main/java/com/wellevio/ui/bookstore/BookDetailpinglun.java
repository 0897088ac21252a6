package com.wellevio.ui.bookstore;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bookservice.api.model.CommentList;
import com.wellevio.LayoutIds;
import com.wellevio.R;
import com.wellevio.task.BaseTask;
import com.wellevio.ui.storeadapter.CommentDirectoryAdapter;
import com.wellevio.view.BaseActivity;

import java.util.List;

/**
 * All comments of a book, a page at a time: the next page loads when the list is scrolled to its
 * end.
 */
public class BookDetailpinglun extends BaseActivity {

	String bookId;
	/** The last page loaded. */
	int page = 1;
	CommentList commentPage;
	CommentList pageResult;
	List comments;
	CommentDirectoryAdapter commentAdapter;
	ListView commentList;
	final Handler handler = new CommentHandler(this);
	/** 0 once the last page has come. */
	int loadMoreState = 1;
	int loadedCount;
	View loadingView;
	BaseTask commentLoadTask;
	View rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.boyi_keybook_search);
		bookId = getIntent().getStringExtra("bid");
		((TextView) findViewById(R.id.search_top_title_tv)).setText(getIntent().getStringExtra("word"));
		findViewById(R.id.search_back).setOnClickListener(new FinishClickListener(this));
		commentList = (ListView) findViewById(R.id.keybook_lv);
		rootView = commentList;
		// The flow-text row is reused as the footer; its root is a TextView, as the cast below
		// needs.
		loadingView = LayoutInflater.from(this).inflate(LayoutIds.boyi_bookdetail_flowtv, commentList, false);
		((TextView) loadingView).setText("正在加载…");
		loadingView.setVisibility(View.GONE);
		// false makes the footer unselectable, so a tap on the loading row is no item click.
		commentList.addFooterView(loadingView, null, false);
		commentList.setOnScrollListener(new CommentScrollListener(this));
		showProgressDialog("pinglun", null, "正在加载…");
		// The first page loads off the main thread; the dialog stays up until hideProgress is
		// called.
		new Thread(new LoadCommentsRunnable(this)).start();
	}

	void hideProgress() {
		dismissProgressDialog();
	}
}
