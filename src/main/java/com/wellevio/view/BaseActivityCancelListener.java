/*
 * Cancel listener for BaseActivity's loading dialog: when the user cancels the dialog, every
 * request in the shared Volley queue tagged with the dialog's tag is cancelled.
 */
package com.wellevio.view;

import android.content.DialogInterface;

import com.wellevio.AppManager;

class BaseActivityCancelListener implements DialogInterface.OnCancelListener
{

    final BaseActivity activity;
    final String requestTag;

    BaseActivityCancelListener(BaseActivity baseActivity, String tag)
    {
        activity = baseActivity;
        requestTag = tag;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // cancelAll matches on the tag object, so only requests added with this same tag are
        // cancelled; requests with other tags keep running.
        AppManager.getInstance().getRequestQueue().cancelAll(requestTag);
    }
}
