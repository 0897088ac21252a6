package com.wellevio.ui.bookqove;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache of decoded covers and pictures, shared by every image loader, sized to an eighth
 * of the heap.
 */
public class BookImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
	private static BookImageCache instance;

	private BookImageCache(int maxBytes) {
		super(maxBytes);
	}

	public static synchronized BookImageCache getInstance(Context context) {
		if (instance == null) {
			// The limit is in bytes, to match sizeOf; e.g. a 256 MB heap gives a 32 MB cache.
			instance = new BookImageCache((int) (Runtime.getRuntime().maxMemory() / 8));
		}
		return instance;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// Counts bytes, not entries, so one large bitmap can evict many small ones.
		return bitmap.getByteCount();
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
