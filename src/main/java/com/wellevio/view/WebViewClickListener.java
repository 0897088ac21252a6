/*
 * Click handler for a MyWebView error view: when a reload URL is set, it loads that URL again and
 * clears the error flag.
 */
package com.wellevio.view;

import android.view.View;

 class WebViewClickListener implements View.OnClickListener
{

    final MyWebView webView;

    WebViewClickListener(MyWebView myWebView)
    {
        webView = myWebView;
    }

    @Override
    public void onClick(View v)
    {
        // With no reload URL the click does nothing and the error flag stays as it was.
        if(webView.reloadUrl != null){
            webView.innerWebView.loadUrl(webView.reloadUrl);
            webView.hasError = false;
        }
    }
}
