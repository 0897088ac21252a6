/*
 * Receives JPush's result for an alias set by AliasHandler. Success stores the alias under
 * "alias", which JPushUtil.init checks so it does not set the alias again. A timeout queues the
 * same alias for a retry, and other codes are only logged.
 */
package com.xn.xiaoyan.jpush;

import android.content.Context;
import android.content.SharedPreferences;


import com.wellevio.util.Logger;

import java.util.Set;

final class AliasResultCallback implements cn.jpush.android.api.TagAliasCallback{

	@Override
	public void gotResult(int code, String alias, Set tags) {
        switch (code) {
        case 0:
            Logger.log(JPushUtil.TAG, "Set tag and alias success");
            SharedPreferences preferences = JPushUtil.appContext.getSharedPreferences(JPushUtil.TAG_FILE, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			// Stored under "alias", a key separate from TAG_KEY, which records the server bind
			// instead.
			editor.putString("alias",alias);
			editor.commit();
            break;
            
        case 6002:
        	Logger.log(JPushUtil.TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
            // 1000 * 60 = 60000 ms, so the retry is handled one minute later.
            JPushUtil.handler.sendMessageDelayed(JPushUtil.handler.obtainMessage(AliasHandler.MSG_SET_ALIAS, alias), 1000 * 60);
            break;
        default:
            String logs = "Failed with errorCode = " + code;
            Logger.log(JPushUtil.TAG, logs);
        }
	}

}
