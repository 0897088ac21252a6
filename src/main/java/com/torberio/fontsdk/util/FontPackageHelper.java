/*
 * Queries installed packages and processes an intent that delivers a font from another app.
 * handleFontIntent first checks that every extra is present. It then verifies the MD5 of appkey,
 * package name and a derived signature key, parses the font JSON, and requires the font key to
 * equal that signature key. Last, it reads a callback class name from the fontsdk.config asset and
 * instantiates it reflectively to receive the FontInfo. Any failed step returns without notice.
 */
package com.torberio.fontsdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.torberio.fontsdk.callback.FontInfoCallback;
import com.torberio.fontsdk.model.FontInfo;

public class FontPackageHelper {

    /**
     * Returns false when the package manager throws NameNotFoundException; each call logs the
     * context and package name.
     */
    public static boolean isPackageInstalled(Context context, String packageName){
        PackageInfo packageInfo = null;
        try {
            Log.i("FontSDKLOG","the applicaton is "+context.toString()+", the package name is "+packageName);
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo == null ? false : true;
    }

    /**
     * Returns 0 for a package that is not installed.
     */
    public static int getPackageVersionCode(Context context,String packageName){
        int versionCode = 0;
        try {
            Log.i("FontSDKLOG","the applicaton is "+context.toString()+", the package name is "+packageName);
            versionCode = context.getPackageManager().getPackageInfo(packageName,0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public void handleFontIntent(Context context,Intent intent){
        final String md5 = intent.getStringExtra("MD5");
        String appkey = intent.getStringExtra("appkey");
        String fontJson = intent.getStringExtra("json");
        String right = intent.getStringExtra("right");
        String pkgName = intent.getPackage();
        // The intent's explicit package name is part of the checks, so an intent without one is
        // dropped, just like one missing an extra.
        if(md5 == null || appkey == null || fontJson == null || right == null || pkgName == null){
            return;
        }
        FontInfo fontInfo;
        try {
            // signKey is derived from the sender package and the right extra; it is hashed into
            // the expected MD5 and also compared with the parsed font key.
            String signKey = new SignatureKeyBuilder(pkgName).build(right);
            //匹配携带的字符串和内部计算
            if(!md5.equals(Md5Util.md5Hex(appkey + pkgName + signKey))){
                return;
            }
            fontInfo = FontJsonParser.parseFont(fontJson);
            //匹配携带的字体id和内部计算
            if(!signKey.equals(fontInfo.getKey())){
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        String fontInfoCallbackImpl = null;
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open("fontsdk.config")));
            String readLine;
            // Lines starting with # are skipped, and each line containing = overwrites the class
            // name with its second part, so the last entry wins; "callback=a.b.Impl" yields
            // "a.b.Impl".
            while((readLine = bufferedReader.readLine()) != null){
                if(readLine.startsWith("#"))continue;
                String[] split = readLine.split("=");
                if (split.length > 1) {
                    fontInfoCallbackImpl = split[1];
                }
            }
            if(fontInfoCallbackImpl == null){
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            // The class must implement FontInfoCallback and have an accessible no-argument
            // constructor; any failure here is only logged.
            FontInfoCallback fontInfoCallback = (FontInfoCallback) Class.forName(fontInfoCallbackImpl).newInstance();
            fontInfoCallback.onInfoLoaded(fontInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
