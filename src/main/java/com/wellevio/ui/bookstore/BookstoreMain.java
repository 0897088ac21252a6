package com.wellevio.ui.bookstore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellevio.view.BaseFragment;
import com.wellevio.view.MyWebView;

/**
 * A web page of the store, events or gift centre, shown inside the hosting screen.
 */
public class BookstoreMain extends BaseFragment {

	public BookstoreMain() {
	}

	/**
	 * The url is kept in the arguments bundle under "url", and onCreateView reads it back from
	 * there.
	 */
	public BookstoreMain(String url) {
		Bundle args = new Bundle();
		args.putString("url", url);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		MyWebView webView = new MyWebView(inflater.getContext());
		// This needs the fragment built with the url constructor, since the no-argument one sets
		// no arguments.
		webView.load(getArguments().getString("url"));
		return webView;
	}
}
