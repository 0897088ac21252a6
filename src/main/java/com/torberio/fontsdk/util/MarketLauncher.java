/*
 * Opens the store details page for a package with a referrer attached. It targets the store
 * component com.android.vending and falls back to any app that handles the URI.
 */
package com.torberio.fontsdk.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.torberio.fontsdk.FontSdk;

public class MarketLauncher {

    /**
     * Uses the SDK app key held by the FontSdk singleton as the referrer.
     */
    public static void openMarketPage(Context context,String packageName) {
        openMarketPageWithReferrer(context,packageName,FontSdk.getInstance().getAppKey());
    }

    public static void openMarketPageWithReferrer(Context context,String packageName,String referrer) {
        // An empty package name falls back to the default font app package, and the details prefix
        // is added only when the name does not already start with it.
        if (TextUtils.isEmpty(packageName)) {
            packageName = "com.torberio.font";
        }
        String url = packageName;

        if (!url.startsWith("market://details?id=")) {
            url = "market://details?id=" + packageName;
        }
        String utm_source;
        // A usable referrer is appended as is; otherwise a percent-encoded utm string is built,
        // e.g. host package com.a gives "&referrer=utm_source%3Dcom.a%26utm_medium%3DfontPack".
        if (!TextUtils.isEmpty(referrer) && !referrer.startsWith("&")) {
            utm_source = "&referrer" + "="+ referrer;
        } else {
            utm_source = "&referrer" + "="+"utm_source" + "%3D";
            utm_source +=context.getPackageName()+"%26"+"utm_medium" + "%3D" + "fontPack";
        }
        url += utm_source;
        try {
            Uri uri = Uri.parse(url);
            ComponentName componentName = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setComponent(componentName);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start the store activity, such as the component not being installed,
            // retries with a plain VIEW intent.
            openInBrowser(context,url);
        }


    }

    private static void openInBrowser(Context context,String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // If no activity handles the URI, the exception is logged and nothing opens.
            context.startActivity(intent);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
