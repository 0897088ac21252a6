/*
 * UI helpers for update checks through the Umeng update agent, toasts from any thread, sharing the
 * app with an optional picture, a load animation, and a notification that reopens MainActivity.
 * checkUpdate passes results to UpdateResponseListener, which reports back through showToast.
 * showNotification uses the type value as both the notification id and the pending intent request
 * code, and resets the update flags in AppManager.
 */
package com.velsavik.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.wellevio.AppManager;
import com.umeng.update.UmengUpdateAgent;
import com.xn.xiaoyan.MainActivity;
import com.xn.xiaoyan.R;

public class ToastUtil {
	
	public static int TYPE_NORMAL = 1;
	public static int TYPE_FORCE_UPDATE = 2;
	public static String PACKAGE_NAME = "com.xn.xiaoyan";

	/**
	 * Check update from umeng.
	 * 
	 * @param activity
	 * @param loadAnim
	 */
	public static void checkUpdate(Activity activity, ImageView loadAnim) {
		// Auto popup is turned off so that UpdateResponseListener alone decides what the user
		// sees.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(activity));
		UmengUpdateAgent.update(activity);

		// The load animation is hidden as soon as the check has been started.
		if (loadAnim != null) {
			loadAnim.clearAnimation();
			loadAnim.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示Toast
	 * 
	 * @param msg
	 */

	public static void showToast(final Activity activity, final String msg) {
		// The thread is identified by its name; any other name routes the toast through
		// runOnUiThread.
		if ("main".equals(Thread.currentThread().getName())) {// 是否在主线程
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		} else {// 子线程
			activity.runOnUiThread(new ToastRunnable(activity, msg));
		}
	}

	/**
	 * 分享应用
	 * 
	 * @param activity
	 * @param image shared along with the text when it shows a picture; may be null
	 */
	public static void share(Activity activity, ImageView image) {
		String appName = activity.getResources().getString(R.string.app_name);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, appName);
		intent.putExtra(Intent.EXTRA_TEXT, "我正在用" + appName + "看小说，推荐给你！");
		if (image != null && image.getDrawable() instanceof BitmapDrawable) {
			String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
					((BitmapDrawable) image.getDrawable()).getBitmap(), appName, null);
			if (path != null) {
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
			}
		}
		// The chooser makes the system ask each time which app to share with.
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}

	/**
	 * 加载动画
	 * 
	 * @param loadAnim
	 * @param context
	 */
	public static void playAnimation(ImageView loadAnim, Context context) {
		Animation mAnimation = AnimationUtils.loadAnimation(context,
				R.anim.circle_anim);
		// The linear interpolator makes the animation run at a constant rate.
		mAnimation.setInterpolator(new LinearInterpolator());
		loadAnim.startAnimation(mAnimation);
	}

	/**
	 * 发送提醒
	 */
	public static void showNotification(String text, Context context, int boxId) {
		NotificationManager notificationManager;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		
		// The update flags are reset each time a notification is posted, whatever its type.
		AppManager.setUpdateFlag(false);
		Intent startActivityIntent = new Intent(context, MainActivity.class);
		// Only the force-update type adds the isForceUpdate extra; other types open MainActivity
		// without it.
		if (boxId == TYPE_FORCE_UPDATE) {
			startActivityIntent.putExtra("isForceUpdate", true);
		} 
		
		// CLEAR_TOP reuses an existing MainActivity by closing the activities above it. NEW_TASK
		// is needed because the context may not be an activity.
		startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The request code is the notification's type, so FLAG_CANCEL_CURRENT replaces only the
		// earlier pending intent of the same type and another type's notification keeps its own.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, boxId,
				startActivityIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		//设置通知
		// The notification is removed when tapped.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.wxiaoyan_icon).setTicker(text).setWhen(when)
				.setContentTitle(context.getResources().getString(R.string.app_name))
				.setContentText(text).setContentIntent(pendingIntent).setAutoCancel(true)
				.build();
		// Using boxId as the id means a new notification of the same type replaces the earlier
		// one.
		notificationManager.notify(boxId, notification);
		AppManager.isUpdating = false;
	}

}
