/*
 * Shows a fixed list of prebuilt page views in the guide ViewPager. Each view is also its own page
 * key.
 */
package com.xn.xiaoyan;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class GuidePagerAdapter extends PagerAdapter {
	final SpashActivity2 activity;

	private List<View> pages;

	private Context context;

	public GuidePagerAdapter(SpashActivity2 mActivity, Context context,
			List<View> pages) {
		super();
		activity = mActivity;
		this.context = context;
		this.pages = pages;

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Because instantiateItem returns the view itself, a view belongs to a page only by
		// identity.
		return view == object;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return pages == null ? 0 : pages.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

}
