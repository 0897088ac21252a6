package com.wellevio.ui.bookstore;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellevio.R;
import com.wellevio.view.BaseActivity;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class KeyBookDetail extends BaseActivity { 
	ListView listView;
	SearchResultAdapter adapter;
	List books = new ArrayList();

	private Button backButton;
	ImageLoader imageLoader;
	private TextView titleView;

	String bookId;
	String keyword;
	int loadType = 2;
	int page = 1;

	Handler handler = new DetailHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boyi_keybook_search);
		// This layout is shared, so the unused book section is hidden here.
		findViewById(R.id.boyi_book).setVisibility(View.GONE);
		backButton = (Button) findViewById(R.id.search_back);
		backButton.setOnClickListener(new BackClickListener(this));
		titleView = (TextView) findViewById(R.id.search_top_title_tv);
		loadKeyBookData();
	}

	private void loadKeyBookData() {
		Intent intent = getIntent();
		bookId = intent.getStringExtra("bid");
		keyword = intent.getStringExtra("keyword");
		// The keyword extra doubles as the screen title. If it is absent, the title shows empty.
		titleView.setText(keyword);
		showMessage("", "加载中。。。");
		// books are fetched on a background thread; results come back through the handler
		new Thread(new DataLoader(this)).start();
		// The handler was created on the main thread, and this method also runs there, so loader
		// results cannot be handled before the list and adapter below are set up.
		listView = (ListView) findViewById(R.id.keybook_lv);
		// The adapter gets the books field as it is now, before the loader has filled it in.
		adapter = new SearchResultAdapter(this, books);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchResultItemClickListener(this, books));
		listView.setOnScrollListener(new ScrollListener(this));
	}

}
