/*
 * Keeps one advert's state in the private "adverseting" preferences and its image in app-private
 * storage. requestAdvert starts a Volley string request, and AdvertRequestListener handles the
 * reply. That listener calls back into the package-private helpers here to check the display dates
 * and to test for, delete and load the image file. showCachedAdvert shows the stored advert
 * without a network call, and getAdUrl returns the stored link. The keys the listener writes
 * (advertid, starttime, endtime, url, picurl, playtime) are the ones read here.
 */
package com.velsavik.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellevio.AppManager;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.ImageLoader;
import com.wellevio.util.Logger;
import com.xn.xiaoyan.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 广告请求与缓存工具
 */
public class AdvertisingUtil {
	
	/**
	 * Returns null when nothing is stored, including after a status 202 reply has cleared the
	 * preferences.
	 */
	public static String getAdUrl(Context mContext) {
		SharedPreferences settings = mContext.getSharedPreferences("adverseting", Context.MODE_PRIVATE);
		return settings.getString("url", null);
	}
	
	/**
	 * 广告请求启动
	 * @param mContext
	 * @param imageLoadCallback
	 */
	public static void requestAdvert(Context mContext, ImageLoader.ImageListener imageLoadCallback) {
		final SharedPreferences settings = mContext.getSharedPreferences("adverseting", Context.MODE_PRIVATE);
		// Read before sending so the listener can compare the stored advert with the one the
		// server returns.
		String picurl = settings.getString("picurl", null);
		String advertid = settings.getString("advertid", null);
		String url = mContext.getResources().getString(R.string.android_ad_url);
		// Errors go to a listener that does nothing, so a failed request leaves the stored advert
		// untouched.
		AppManager.getRequestQueue().add(new StringRequest(url, new AdvertRequestListener(mContext,advertid,imageLoadCallback,picurl), new EmptyErrorListener()));
	}
	
	/**
	 * 图片加载
	 * @param picUrl
	 */
	static void loadImage(String picUrl,ImageLoader.ImageListener imageLoadCallback) {
		// Null or empty URLs are skipped; otherwise the shared ImageLoader delivers the bitmap or
		// the error to the callback.
		if (picUrl != null && !picUrl.isEmpty()) {//图片URL不为空 载入图片
			AppManager.getImageLoader().get(picUrl,imageLoadCallback);
		}
	}

	/** 
	 * 根据缓存 进行加载
	 * @param mContext
	 * @param imageLoadCallback
	 * @return boolean
	 */
	public static boolean showCachedAdvert(Context mContext, ImageLoader.ImageListener imageLoadCallback) {
		// true means a load was started, not that it succeeded; the image arrives later through
		// the callback.
		boolean bool = false;
		SharedPreferences settings = mContext.getSharedPreferences("adverseting", Context.MODE_PRIVATE);
		String picUrl = settings.getString("picurl", null);
		if (isWithinDisplayPeriod(mContext)) {//当前日期在显示时间内
			if (picUrl != null && !picUrl.isEmpty()) {//图片URL不为空
				loadImage(picUrl,imageLoadCallback);
				bool = true;
			}
		}
		return bool;
	}


	/**
	 * 判断是否在显示时间内
	 * @param mContext
	 * @return boolean
	 */
	static boolean isWithinDisplayPeriod(Context mContext) {
		boolean bool = false;
		SharedPreferences settings = mContext.getSharedPreferences("adverseting", Context.MODE_PRIVATE);
		String starttime = settings.getString("starttime", null);
		String endtime = settings.getString("endtime", null);
		String presentTime = "";
		// Dates are compared by day: today is formatted and parsed back, which drops its time of
		// day, so it matches the parsed begin and end dates.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date nowTime = new Date();
		presentTime = dateFormat.format(nowTime);
		
		Date presentDataTime = null;
		Date advertBeginTime = null;
		Date advertEndTime = null;
		if (starttime != null && !starttime.isEmpty() && endtime != null && !endtime.isEmpty()) {
			try {
				Logger.debug("AdvertisingUtil", "AdvertisingUtil====="+presentTime+" /"+starttime+" /"+endtime);
				presentDataTime = dateFormat.parse(presentTime);
				advertBeginTime = dateFormat.parse(starttime);
				advertEndTime = dateFormat.parse(endtime);
				// Both bounds are inclusive, so an advert whose begin and end are the same day
				// shows for that whole day.
				if (advertBeginTime.getTime() <= presentDataTime.getTime() && advertEndTime.getTime() >= presentDataTime.getTime()) {//当前的时间是否在广告开始结束之间
					bool = true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return bool;
	}
	
	/**
	 * 广告文件缓存查询
	 * @param picUrl
	 * @param context
	 * @return boolean
	 */
	static boolean isAdvertFileCached(String picUrl, Context context) {
		boolean bool = false;
		if (picUrl != null && !picUrl.isEmpty()) {
			// The stored name joins the last folder and the file name. For example, "a/b/pic.png"
			// gives folder "b" and file "pic.png", so the name is "bpic.png".
			String folderName = picUrl.substring(0, picUrl.lastIndexOf("/"));
			folderName = folderName.substring(folderName.lastIndexOf("/") + 1);
			String fileName = picUrl.substring(picUrl.lastIndexOf("/") + 1);
			String saveFileName = folderName + fileName;
			// Only names directly inside the app's private files directory are matched.
			List<String> arrayList = Arrays.asList(context.fileList());
			Logger.debug("AdvertisingUtil", "saveFileName ======= " + saveFileName);
			if (arrayList.contains(saveFileName)) {//缓存中含有该文件
				bool = true;
			}
		}
		return bool;
	}
	
	/**
	 * 广告文件删除
	 * @param picUrl
	 * @param context
	 */
	static void deleteAdvertFile(String picUrl, Context context) {
		if (picUrl != null && !picUrl.isEmpty()) {
			String folderName = picUrl.substring(0, picUrl.lastIndexOf("/"));
			folderName = folderName.substring(folderName.lastIndexOf("/") + 1);
			String fileName = picUrl.substring(picUrl.lastIndexOf("/") + 1);
			String saveFileName = folderName + fileName;
			// The name is built the same way as in isAdvertFileCached, so both methods refer to
			// the same file.
			context.deleteFile(saveFileName);
		}
	}
}
