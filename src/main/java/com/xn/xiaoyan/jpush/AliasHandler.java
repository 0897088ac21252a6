/*
 * Sets the JPush alias from a handler: a MSG_SET_ALIAS message carries the alias string in obj,
 * and it is passed to JPush with no tags. The result is reported to JPushUtil.tagAliasCallback.
 */
package com.xn.xiaoyan.jpush;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.wellevio.util.Logger;

final class AliasHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
        case MSG_SET_ALIAS:
            Logger.log(JPushUtil.TAG, "Set alias in handler.");
            JPushInterface.setAliasAndTags(JPushUtil.appContext, (String) msg.obj, null, JPushUtil.tagAliasCallback);
        	break;

        default:
            Logger.log(JPushUtil.TAG, "Unhandled msg - " + msg.what);
        }
	}
	
	 /**
	  * Sent by JPushUtil.init and again by AliasResultCallback after a timeout.
	  */
	 public static final int MSG_SET_ALIAS = 1001;

}
