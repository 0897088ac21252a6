package com.wellevio.view;

import android.app.AlertDialog;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener
{

    final DialogCallback dc;
    final AlertDialog dialog;

    NegativeClickListener(DialogCallback d, AlertDialog dialog)
    {
    	dc = d;
    	this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The callback runs before dismiss, while the dialog is still attached.
        dc.onNegative();
        dialog.dismiss();
    }
}
