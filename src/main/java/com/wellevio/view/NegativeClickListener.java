/*
 * Click listener for the relogin dialog's negative button: it runs the callback's onNegative and
 * then dismisses the dialog.
 */
package com.wellevio.view;

import android.app.AlertDialog;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener
{

    final DialogCallback callback;
    final AlertDialog dialog;

    NegativeClickListener(DialogCallback dialogCallback, AlertDialog dialog)
    {
    	callback = dialogCallback;
    	this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The callback runs while the dialog is still showing; a null callback throws before the
        // dismiss.
        callback.onNegative();
        dialog.dismiss();
    }
}
