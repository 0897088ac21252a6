package com.wellevio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pictures bundled with the app.
 */
public class ImageUtils {

	/** A picture of the assets folder, or null when it is missing. */
	public static Bitmap getAssetBitmap(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			try {
				// decodeStream gives null for data it cannot decode, so null can also mean an
				// unreadable picture.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
