package com.wellevio.ui.bookstore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellevio.LayoutIds;
import com.wellevio.view.BaseFragment;
import com.xn.xiaoyan.R;

/**
 * A web page of the store, events or gift centre, shown inside the hosting screen.
 */
public class BookstoreMain extends BaseFragment {

	public BookstoreMain() {
	}

	public BookstoreMain(String url) {
		Bundle args = new Bundle();
		args.putString("url", url);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(LayoutIds.boyi_webview_layout, container, false);
		WebView webView = (WebView) root.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Links open inside the page instead of the system browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getArguments().getString("url"));
		return root;
	}
}
