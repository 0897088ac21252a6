package com.wellevio.ui.storeutil;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellevio.LayoutIds;
import com.wellevio.view.BaseActivity;
import com.xn.xiaoyan.R;

/**
 * The operator's top-up page, opened when an order finds too little balance; the back key
 * returns to the reader.
 */
public class CMChargeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.boyi_cm_charge_view);
		WebView web = (WebView) findViewById(R.id.myWebView_cm_charge);
		// A plain WebViewClient keeps the links the page follows loading in this WebView instead
		// of in another app.
		web.setWebViewClient(new WebViewClient());
		web.loadUrl(getString(R.string.boe_url_order_cmchange));
	}
}
