/*
 * Shows a single app-wide floating view directly through the window manager: either a spinning
 * loading frame with a close button, or a download frame with a progress bar. All state is static,
 * so at most one view exists at a time. show does nothing while showing is true, and dismiss
 * removes the view and clears the flag. Each show registers the static handler with the task
 * manager, so progress messages can advance the bar.
 */
package com.wellevio.ui.bookshelf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.wellevio.AnimRes;
import com.wellevio.AppManager;
import com.wellevio.IdRes;
import com.wellevio.LayoutIds;

public class LoadingDialog {
	private static View dialogView = null;
	private static WindowManager windowManager = null;
	private static Context appContext = null;
	private static Boolean loginStyle = true;
	private static int maxProgress = 0;
	/**
	 * Starts at 1 and is incremented before each progress update, so the bar's first update shows
	 * 2.
	 */
	static int progress = 1;
	public static Boolean showing = false;
	public static ProgressBar progressBar = null;
	public static Handler handler = new ProgressHandler();

	private static View createView(Context c) {
		View view;
		if (loginStyle) {
			view = LayoutInflater.from(c).inflate(
					LayoutIds.boy_float_frame, null);
			view.setFocusable(false);
			ImageView img = (ImageView) view.findViewById(IdRes.boy_img_login);
			Animation r = AnimationUtils.loadAnimation(appContext, AnimRes.tip);
			r.setInterpolator(new LinearInterpolator());
			img.startAnimation(r);
			ImageView close = (ImageView) view
					.findViewById(IdRes.by_dialog_colse);
			close.setOnClickListener(new DialogCloseListener());
			view.setOnKeyListener(new DialogKeyListener());
		} else {
			view = LayoutInflater.from(c).inflate(
					LayoutIds.boy_float_frame_download, null);
			// The counter is reset for each new download view.
			LoadingDialog.progress = 1;
			LoadingDialog.progressBar = (ProgressBar) view
					.findViewById(IdRes.progress_download);
			// The bar's maximum is one less than maxProgress: with maxProgress 10 the bar runs
			// from 0 to 9.
			LoadingDialog.progressBar.setMax(maxProgress - 1);
			LoadingDialog.progressBar.setProgress(0);
			LoadingDialog.progressBar.setIndeterminate(false);
		}
		return view;
	}

    public static void dismiss() {
		// Calling dismiss while nothing is shown, or calling it twice, does nothing.
		if (showing){
			if (dialogView != null) {
				windowManager.removeView(dialogView);
				showing = false;
			}
		}
	}

	public static void show(Context c, Boolean loginStyle, int maxProgress) {
		// The style and maximum are stored even while a view is already showing, but they only
		// take effect in the next created view.
		LoadingDialog.loginStyle = loginStyle;
		LoadingDialog.maxProgress = maxProgress;
		if (!showing) {
			AppManager.getTaskManager().setProgressHandler(handler);
			showing = true;
			appContext = c.getApplicationContext();
			windowManager = (WindowManager) appContext
					.getSystemService(Context.WINDOW_SERVICE);
			dialogView = createView(c);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.type = WindowManager.LayoutParams.TYPE_PHONE;
			// Not focusable and not touch-modal, so touches outside the view reach the windows
			// underneath.
			params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			params.format = PixelFormat.TRANSLUCENT;
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = (Gravity.LEFT | Gravity.TOP);
			windowManager.addView(dialogView, params);
		}
	}

}
