/*
 * Rebuilds the two page bitmaps when the page view changes size. It recycles the old bitmaps,
 * makes new RGB_565 ones with one retry after running out of memory, and rebinds both canvases. It
 * then passes the size to readSettings, draws the page and hands the bitmaps to the page view for
 * a redraw.
 */
package com.wellevio.ui.bookshelf;

import android.graphics.Bitmap;

import com.wellevio.library.page.OnSizeChangedListener;
import com.wellevio.util.Logger;

class ReadingSizeListener implements OnSizeChangedListener {
        /**
         * 页面尺寸变化时重建页面位图
         */
        ReadingSizeListener(OnlineReadingActivity activity) {
            this.activity = activity;
        }

        final OnlineReadingActivity activity;

        @Override
        public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
            Logger.debug("OnlineReadingActivity", "onSizeChanged");
            // A callback with an unchanged size does nothing and keeps the current bitmaps.
            if (activity.screenWidth != newWidth || activity.screenHeight != newHeight) {
                activity.screenWidth = newWidth;
                activity.screenHeight = newHeight;
                // Recycling first frees the old pixel memory before the new allocation; nulling
                // leaves no reference to a recycled bitmap.
                if ((activity.pageBitmap != null) && (!activity.pageBitmap.isRecycled())) {
                    activity.pageBitmap.recycle();
                    activity.pageBitmap = null;
                }
                if ((activity.nextBitmap != null) && (!activity.nextBitmap.isRecycled())) {
                    activity.nextBitmap.recycle();
                    activity.nextBitmap = null;
                }
                //Config.ALPHA_8 内存 = 分辨率*1字节;Config.ARGB_4444 内存 = 分辨率*2字节;Config.ARGB_8888 内存 = 分辨率*4字节
                //内存不足时先回收再重试一次
                try {
                    // RGB_565 takes 2 bytes per pixel, so 1080 by 1920 needs 4,147,200 bytes per
                    // bitmap. If the retry also runs out of memory, the error leaves
                    // onSizeChanged.
                    activity.pageBitmap = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, android.graphics.Bitmap.Config.RGB_565);
                } catch (OutOfMemoryError ex) {
                    System.gc();
                    System.gc();
                    activity.pageBitmap = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, Bitmap.Config.RGB_565);
                }
                try {
                    activity.nextBitmap = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, Bitmap.Config.RGB_565);
                } catch (OutOfMemoryError ex) {
                    System.gc();
                    System.gc();
                    activity.nextBitmap = Bitmap.createBitmap(activity.screenWidth, activity.screenHeight, Bitmap.Config.RGB_565);
                }
                // The canvases are rebound here because their previous bitmaps were recycled
                // above.
                activity.pageCanvas.setBitmap(activity.pageBitmap);
                activity.nextCanvas.setBitmap(activity.nextBitmap);
                //设置阅读信息的宽度和高度
                activity.readSettings.setSize(activity.screenWidth, activity.screenHeight);
                //设置渲染画布
                activity.pageRenderer.drawPage(activity.pageCanvas);
                //设置页面视图位图
                activity.pageView.setBitmaps(activity.pageBitmap, activity.nextBitmap);
                // postInvalidate requests a redraw and may be called off the UI thread.
                activity.pageView.setScrolling(false);
                activity.pageView.postInvalidate();
            }
        }
    }
