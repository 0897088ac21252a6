/*
 * Receives broadcasts and passes only those whose action equals changeAction to a new
 * FontPackageHelper; every other broadcast is ignored.
 */
package com.torberio.fontsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torberio.fontsdk.util.FontPackageHelper;

public class ChangeFontBroadcastReceiver extends BroadcastReceiver {

    public static String changeAction = "com.torberio.fontsdk.change";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the constant means an intent with no action fails the check instead of
        // throwing.
        if(changeAction.equals(action)){
            FontPackageHelper fontHelper = new FontPackageHelper();
            fontHelper.handleFontIntent(context, intent);
        }
    }
}
