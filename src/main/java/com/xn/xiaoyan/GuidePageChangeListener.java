/*
 * Tracks the guide pager's page and keeps its overscroll glow from showing. The constructor reads
 * the ViewPager's private left and right edge-effect fields by reflection and stores them on the
 * activity. Each scroll callback then finishes both effects and shrinks them to zero size. The
 * selected index goes into the activity's currentPage, which its touch handler checks to leave
 * from the last page.
 */
package com.xn.xiaoyan;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;

import com.wellevio.util.Logger;

import java.lang.reflect.Field;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final SpashActivity2 activity;

	/**
	 * activity.pager must already be assigned. If the reflection fails, the edge fields stay null
	 * and onPageScrolled does nothing.
	 */
	public GuidePageChangeListener(SpashActivity2 mActivity) {
		super();
		activity = mActivity;
		Field leftEdgeField = null;
		Field rightEdgeField = null;
		try {
			leftEdgeField = activity.pager.getClass().getDeclaredField("mLeftEdge");
			rightEdgeField = activity.pager.getClass().getDeclaredField("mRightEdge");
			if (leftEdgeField != null && rightEdgeField != null) {
				leftEdgeField.setAccessible(true);
				rightEdgeField.setAccessible(true);
				activity.leftEdgeEffect = (EdgeEffectCompat) leftEdgeField.get(activity.pager);
				activity.rightEdgeEffect = (EdgeEffectCompat) rightEdgeField.get(activity.pager);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Reset both edge effects so no overscroll glow is drawn
		if (activity.leftEdgeEffect != null && activity.rightEdgeEffect != null) {
			activity.leftEdgeEffect.finish();
			activity.rightEdgeEffect.finish();
			// A 0 by 0 size leaves an effect no area to draw in, even if it is restarted before
			// the next scroll callback.
			activity.leftEdgeEffect.setSize(0, 0);
			activity.rightEdgeEffect.setSize(0, 0);
		}

	}

	@Override
	public void onPageSelected(int position) {

		// Only this write keeps currentPage current; the swipe-to-main check depends on it.
		activity.currentPage = position;
		Logger.debug("欢迎页", ""+position);
	}

}
