/*
 * Background task that reloads the main activity's book list from AppManager. It then posts
 * message 1 to the activity's handler, unless the activity is marked stopped.
 */
package com.xn.xiaoyan;

import android.os.Message;

import com.wellevio.AppManager;
import com.wellevio.task.BaseTask;

public class MainLoadTask extends BaseTask{
	final MainActivity activity;
	
	public MainLoadTask(MainActivity mActivity, String msg) {
		super(msg);
		activity = mActivity;
	}
	
	@Override
	protected void execute() {
		activity.bookList.clear();
		// The old list is cleared before the reference is replaced, so any holder of the old list
		// sees it empty.
		activity.bookList = AppManager.getBookList();
		// When the activity is stopped, no message is sent; the new list is still stored.
		if (!activity.isStopped) {
			Message msg = new Message();
			msg.what = 1;
			activity.handler.sendMessage(msg);
		}
	}

}
