package com.wellevio.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.wellevio.LayoutIds;
import com.wellevio.ui.bookstore.BookDetail;
import com.xn.xiaoyan.R;

/**
 * A web page with a progress bar while it loads and, when it fails, an error view whose retry
 * button loads it again. A link to a book (an address with a "bid" parameter) opens the book's
 * detail screen; other links open in place.
 */
public class MyWebView extends FrameLayout {

	WebView innerWebView;
	/** The page to load again on retry. */
	String reloadUrl;
	/** Whether the last load failed; a new load clears it. */
	boolean hasError;
	View progressBar;
	View retryLayout;

	public MyWebView(Context context) {
		super(context);
		init(context);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(LayoutIds.boyi_webview_layout, this, true);
		innerWebView = (WebView) findViewById(R.id.webview);
		progressBar = findViewById(R.id.web_progressbar);
		retryLayout = findViewById(R.id.web_retry_layout);
		innerWebView.getSettings().setJavaScriptEnabled(true);
		innerWebView.setOnLongClickListener(new WebViewLongClickListener(this));
		innerWebView.setWebViewClient(new PageClient());
		findViewById(R.id.web_retry_btn).setOnClickListener(new WebViewClickListener(this));
	}

	public void load(String url) {
		// The address is kept before loading, so retry can repeat it even when the first load
		// fails.
		reloadUrl = url;
		hasError = false;
		innerWebView.loadUrl(url);
	}

	private class PageClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only a missing parameter gives null; "bid=" with no value still opens the detail
			// screen with an empty id.
			String bid = Uri.parse(url).getQueryParameter("bid");
			if (bid == null) {
				// A followed link becomes the page that retry reloads.
				reloadUrl = url;
				return false;
			}
			Intent intent = new Intent(getContext(), BookDetail.class);
			intent.putExtra("bid", bid);
			getContext().startActivity(intent);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.GONE);
			// onPageFinished also follows a failed load; hasError keeps the error view up then.
			retryLayout.setVisibility(hasError ? View.VISIBLE : View.GONE);
			innerWebView.setVisibility(hasError ? View.INVISIBLE : View.VISIBLE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			// Stays set until load() clears it, so the error view survives the onPageFinished that
			// follows.
			hasError = true;
			progressBar.setVisibility(View.GONE);
			retryLayout.setVisibility(View.VISIBLE);
			innerWebView.setVisibility(View.INVISIBLE);
		}
	}
}
