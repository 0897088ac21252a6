/*
 * Callback interface; ResultHandler calls onImageLoaded for what-1 messages, passing the paired
 * Bitmap.
 */
package com.app.net.api;

import android.graphics.Bitmap;

/**
 * 获取图片后的回调接口
 *
 */
public interface ImageCallback {

    public void onImageLoaded(Bitmap image);
}
