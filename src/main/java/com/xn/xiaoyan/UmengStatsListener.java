/*
 * Maps bookshelf lifecycle codes to Umeng analytics calls. Codes 1 and 2 resume and pause session
 * tracking. Codes 3 and 4 start and end a page named by the context's class simple name. Any other
 * code does nothing.
 */
package com.xn.xiaoyan;

import android.content.Context;

import com.wellevio.ui.bookshelf.LifecycleListener;
import com.wellevio.util.Logger;
import com.umeng.analytics.MobclickAgent;

class UmengStatsListener implements LifecycleListener {

	final MainActivity activity;

	UmengStatsListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLifecycle(Context context, int state) {
		switch (state) {
		case 1:
			Logger.log("umeng开始统计", "MobclickAgent.onResume(context)");
			MobclickAgent.onResume(context);
			break;
		case 2:
			Logger.log("umeng结束统计", "MobclickAgent.onPause(context)");

			MobclickAgent.onPause(context);
			break;
		case 3:
			MobclickAgent.onPageStart(context.getClass().getSimpleName());
			break;
		case 4:
			MobclickAgent.onPageEnd(context.getClass().getSimpleName());
			break;
		default:
			break;
		}
	}

}
