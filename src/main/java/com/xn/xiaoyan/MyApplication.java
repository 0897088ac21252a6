/*
 * At process start, initializes FontSdk with an app key and view options carrying custom back
 * text. It then sets the SDK root directory to the app's internal files directory with a trailing
 * slash, and logs that path.
 */
package com.xn.xiaoyan;

import android.app.Application;
import android.util.Log;

import com.torberio.fontsdk.FontSdk;
import com.torberio.fontsdk.model.ViewOptions;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ViewOptions configs = new ViewOptions();
        configs.setBackText("字体展示");
        FontSdk.init(this, "YOUR_FONT_SDK_APP_KEY", configs);
        // The trailing slash is added here because getAbsolutePath returns the path without one.
        FontSdk.getInstance().setRootDir(getFilesDir().getAbsolutePath() + "/");
        Log.e("字体地址：", getFilesDir().getAbsolutePath());

    }

}
