/*
 * Holds shared JPush state. init starts the SDK and stores the application context and the
 * initialized flag, which the other classes read. When no alias has been saved yet, init asks
 * AliasHandler to set the app's channel number as the alias. buildBindParams forms the body of the
 * server bind request.
 */
package com.xn.xiaoyan.jpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.wellevio.AppManager;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class JPushUtil {

	public static String TAG = "JPushUtil";
	
	public static final String TAG_FILE = "jpush_Alias";
	
	public static final String TAG_KEY = "jpushid";


	public static Context appContext = null;
	
	public static boolean initialized = false;
	
	public static void init(Context appContext){
		JPushInterface.setDebugMode(true);
		JPushInterface.init(appContext);
		// AliasHandler, the callbacks and bindUserId read this context; until init runs,
		// bindUserId sends nothing.
		JPushUtil.appContext = appContext;
		initialized = true;
		SharedPreferences preferences = appContext.getSharedPreferences(TAG_FILE, Context.MODE_PRIVATE);
		String oldAlias = preferences.getString("alias",null);
		// "alias" is written by AliasResultCallback only after JPush confirms, so this request
		// repeats on each init until one succeeds.
		if(oldAlias == null){
			String channelNum = AppManager.getMetaValue(appContext, "channel_num");
			if(isValidAlias(channelNum)){
				handler.sendMessage(handler.obtainMessage(AliasHandler.MSG_SET_ALIAS,channelNum));
			}
		}
	}
	
	// Only CJK characters, digits, letters, '_' and '-' are accepted.
	public static boolean isValidAlias(String alias){
		String regex = "^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$";
		Pattern p = Pattern.compile(regex);

		return p.matcher(alias).matches();
	}
	
    final static cn.jpush.android.api.TagAliasCallback tagAliasCallback = new AliasResultCallback();
    
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * loads this class.
     */
    static final Handler handler = new AliasHandler();
	
	public static Map buildBindParams(String alias){
		Map map = new HashMap();
		if(AppManager.getUserManager() != null){
			// The user id is added only when a user manager exists; e.g. user 42 and id "abc" give
			// userid "42" and jpushid "abc".
			map.put("userid", String.valueOf(AppManager.getUserManager().getUserId()));
		}
		map.put("jpushid", alias);
		return map;
	}
}
