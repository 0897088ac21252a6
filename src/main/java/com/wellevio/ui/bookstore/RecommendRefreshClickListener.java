package com.wellevio.ui.bookstore;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.wellevio.AnimRes;
import com.wellevio.AppManager;

/**
 * Restarts the recommendation refresh when clicked, animating the tip view while a new refresh
 * task is queued.
 */
class RecommendRefreshClickListener implements View.OnClickListener {
	final BookDetail bookDetail;

	RecommendRefreshClickListener(BookDetail bookDetail) {
		this.bookDetail = bookDetail;
	}

	@Override
	public void onClick(View arg0) {
		// The animation starts on every click, whatever state the previous task is in.
		Animation anim = AnimationUtils.loadAnimation(bookDetail,
				AnimRes.tip);
		anim.setInterpolator(new LinearInterpolator());
		bookDetail.tipView.startAnimation(anim);
		// A task that is still pending is cancelled by name first, so only the newest refresh stays
		// queued.
		if (bookDetail.refreshTask != null) {
			// The cancel comes before addTask; the new task has the same name, so cancelling after
			// adding could drop it.
			AppManager.getTaskManager().cancelTask(bookDetail.refreshTask.getName());
			// Both branches name the task "refren" plus the book id, so bookId "42" gives
			// "refren42".
			bookDetail.refreshTask = new RecommendRefreshTask(bookDetail,
					"refren" + bookDetail.bookId);
		} else {
			bookDetail.refreshTask = new RecommendRefreshTask(bookDetail,
					"refren" + bookDetail.bookId);
		}
		AppManager.getTaskManager().addTask(bookDetail.refreshTask);
	}
}
