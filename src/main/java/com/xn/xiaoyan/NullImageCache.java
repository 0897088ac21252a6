/*
 * Image cache that keeps nothing: every lookup returns null and stored bitmaps are discarded.
 */
package com.xn.xiaoyan;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

final class NullImageCache implements ImageLoader.ImageCache {
	@Override
	public Bitmap getBitmap(String url) {
		return null;
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		// noop
	}
}
