/*
 * Long-click listener for MyWebView that consumes every long press.
 */
package com.wellevio.view;

import android.view.View;

class WebViewLongClickListener
    implements android.view.View.OnLongClickListener
{

    final MyWebView webView;

    WebViewLongClickListener(MyWebView myWebView)
    {
    	webView = myWebView;
    }

    @Override
    public boolean onLongClick(View v)
    {
        // Returning true marks the long press as handled, so the web view's default long-press
        // handling does not run.
        return true;
    }
}
