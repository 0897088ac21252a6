/*
 * Lists fonts to choose from. onCreate builds a header row for the system font, attaches the
 * adapter and registers a receiver for finished downloads. It then asks the SDK for one of three
 * font lists, chosen by the intent's "type" extra, and that list's callback fills the adapter. The
 * receiver is unregistered in onDestroy, and back presses cancel SDK tasks before finishing.
 */
package com.wellevio.font;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellevio.AnimRes;
import com.wellevio.AppManager;
import com.wellevio.IdRes;
import com.wellevio.LayoutIds;
import com.wellevio.StringIds;
import com.wellevio.util.Logger;
import com.torberio.fontsdk.FontSdk;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends Activity {

	FontListAdapter adapter;
	FontListView listView;
	TextView resultText;
	private LinearLayout backLayout;
	/**
	 * Accumulates results from RemoteFontsCallback and is then shared with the adapter as its
	 * list.
	 */
	List remoteFonts = new ArrayList();



	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Forwards every activity result to the SDK together with the adapter's listener.
		FontSdk.getInstance().onActivityResult(requestCode, resultCode, data,
				adapter.listener);
	}

	@Override
	public void onBackPressed() {
		FontSdk.getInstance().cancelTasks();
		this.finish();
		overridePendingTransition(AnimRes.boyi_move_left_in,
				AnimRes.boyi_move_left_out);
	}

	private FontDownloadReceiver fontReceiver;

	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.listview);
		
		titleText=(TextView) findViewById(IdRes.search_top_title_tv);
		titleText.setText( getResources().getString(StringIds.boyi_readsetting_fontset));
		
		backLayout = (LinearLayout) findViewById(IdRes.boe_back_bt);
		backLayout.setOnClickListener(new BackClickListener(this));
		
		listView = (FontListView) findViewById(IdRes.list);
		resultText = (TextView) findViewById(IdRes.result);
		
		
		// The header reuses the item layout and is marked "使用中" when the saved font is null, empty
		// or "系统默认"; its download button is hidden.
		View view = View.inflate(this, LayoutIds.font_listitem, null);
		TextView	textView = (TextView) view.findViewById(IdRes.font_name);
		textView.setText("系统默认");
		TextView value=(TextView) view.findViewById(IdRes.pro);
		String fontName=AppManager.getInstance().getSettings().getFontName();
		
		if(fontName==null||fontName.equals("系统默认")||fontName.equals("")){
			value.setText("使用中");
		}else{
			value.setText("");
		}
		Button download = (Button) view.findViewById(IdRes.button);
		download.setVisibility(View.INVISIBLE);
	
		// Added before setAdapter so the header takes position 0, which FontItemClickListener
		// treats as the system font.
		listView.addHeaderView(view);
		adapter = new FontListAdapter(this);
		listView.setAdapter(adapter);
		// 监听字体下载的广播。
		fontReceiver = new FontDownloadReceiver(this);
		registerReceiver(fontReceiver, new IntentFilter(
				"android.intent.action.FONT_DOWNLOAD_SUCCESS_ACTION"));
		// A missing extra reads as 0: 0 requests the new list, 1 the hot list, 2 Chinese-language
		// fonts, and any other value requests nothing, leaving the list empty.
		int type = getIntent().getIntExtra("type", 0);
		Logger.info("进入字体下载--------",type+"getAllFontListByLanguage");
		switch (type) {
		case 0:
			FontSdk.getInstance().getNewFontList(
					new LocalFontsCallback(this));
			break;
		case 1:
			FontSdk.getInstance().getHotFontList(
					new HotFontsCallback(this));
			break;
		case 2:
			Logger.info("进入字体下载--","getAllFontListByLanguage");
			FontSdk.getInstance().getFontsByLanguage(
					new RemoteFontsCallback(this), "cn");
			break;
		default:
			break;
		}

		// 设置点击预览一下
		listView.setOnItemClickListener(new FontItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(fontReceiver);
	}
}
