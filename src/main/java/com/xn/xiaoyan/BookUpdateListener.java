/*
 * Shows a normal-type notification with the number of updated bookshelf books each time the
 * bookshelf index reports a change.
 */
package com.xn.xiaoyan;

import com.wellevio.ui.bookstore.IndexChangeListener;
import com.velsavik.util.ToastUtil;

class BookUpdateListener implements IndexChangeListener {
	final MainActivity activity;
	BookUpdateListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onIndexChanged(int change) {
		ToastUtil.showNotification("书架有" + change + "本书籍更新了，赶快去查看吧。。。", activity, ToastUtil.TYPE_NORMAL);
	}
}
