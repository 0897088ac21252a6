package com.wellevio.util;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Puts a loaded cover into its view, unless the view has been reused for another cover meanwhile;
 * shows the default picture while loading and the error picture when loading fails.
 */
public class CoverImageListener implements ImageLoader.ImageListener {
	private final ImageView view;
	private final int defaultImage;
	private final int errorImage;
	private final String url;

	public CoverImageListener(ImageView view, int defaultImage, int errorImage, String url) {
		this.view = view;
		this.defaultImage = defaultImage;
		this.errorImage = errorImage;
		this.url = url;
	}

	@Override
	public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		// Binders must tag the view with this url. A reused view carries another tag and is left
		// alone.
		if (!url.equals(view.getTag())) {
			return;
		}
		// Volley first answers with a null bitmap when the image is not cached, which shows the
		// default picture.
		if (response.getBitmap() != null) {
			view.setImageBitmap(response.getBitmap());
		} else {
			view.setImageResource(defaultImage);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (url.equals(view.getTag())) {
			view.setImageResource(errorImage);
		}
	}
}
