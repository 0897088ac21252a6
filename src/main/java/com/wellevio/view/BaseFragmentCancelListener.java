/*
 * Cancel listener for BaseFragment's loading dialog: cancelling the dialog cancels all requests in
 * the shared Volley queue that carry the same tag.
 */
package com.wellevio.view;

import android.content.DialogInterface;

import com.wellevio.AppManager;

class BaseFragmentCancelListener implements DialogInterface.OnCancelListener {

    final BaseFragment fragment;
    final String requestTag;

    BaseFragmentCancelListener(BaseFragment baseFragment,String tag) {
        fragment = baseFragment;
        requestTag = tag;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only requests added with this tag are cancelled; requests with other tags in the shared
        // queue keep running.
        AppManager.getInstance().getRequestQueue().cancelAll(requestTag);

    }

}
