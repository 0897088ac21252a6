/*
 * Receives the ImageLoader result for the ad image and switches the ad screen's views to match.
 * When a bitmap is present, it shows the title and hint, hides the countdown text and fades the
 * image in. When an immediate callback carries no container, it blanks the image and hides all
 * four views. A container whose bitmap is still null matches neither branch, so the views stay as
 * they were.
 */
package com.xn.xiaoyan;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.wellevio.util.Logger;

class AdImageResponseListener implements ImageLoader.ImageListener {
	final AdvertisingActivity activity;
	final TextView titleView;
	final TextView hintView;
	final TextView countView;

	AdImageResponseListener(AdvertisingActivity mActivity, TextView title,
			TextView hint, TextView countdown) {
		super();
		activity = mActivity;
		titleView = title;
		hintView = hint;
		countView = countdown;
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response,
			boolean isImmediate) {
		Logger.debug("AdvertisingActivity", "response1111 ==== " + response
				+ "isImmediate === " + isImmediate);
		if (response != null && response.getBitmap() != null) {
			titleView.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.VISIBLE);
			countView.setVisibility(View.GONE);
			activity.imageView.setVisibility(View.VISIBLE);
			activity.imageView.setImageBitmap(response.getBitmap());

			AlphaAnimation animation = new AlphaAnimation(0.1f, 1f);
			// 500 * 2 gives a one-second fade, from 10% opacity to full.
			animation.setDuration(500 * 2);
			activity.imageView.startAnimation(animation);

		} else if (isImmediate && response == null) {
			// No cached image; hide the ad views
			activity.imageView.setImageBitmap(null);
			titleView.setVisibility(View.GONE);
			hintView.setVisibility(View.GONE);
			countView.setVisibility(View.GONE);
			activity.imageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Load errors are ignored, so the views keep whatever state the last response left.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {

	}

}
