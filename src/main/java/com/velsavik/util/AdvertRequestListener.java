/*
 * Handles the advert server's reply to the request that AdvertisingUtil.requestAdvert sends. It
 * parses the JSON body, stores the advert's fields in the "adverseting" preferences, and then
 * decides whether the stored image file must be replaced, fetched again or removed. The
 * constructor captures the advert id and image URL that were stored before the request, so the
 * reply can be compared with them. Status 100 stores the advert and may download its image, status
 * 202 wipes the file and preferences, and any other status is ignored.
 */
package com.velsavik.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.wellevio.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class AdvertRequestListener implements Response.Listener{
	
	final Context context;
	/**
	 * Advert id read from preferences before the request; it is null when no advert was stored.
	 */
	final String advertid;
	final ImageLoader.ImageListener imageLoadCallback;
	final String picurl;

	AdvertRequestListener(Context context,
			String advertid, ImageLoader.ImageListener imageLoadCallback, String picurl) {
		super();
		this.context = context;
		this.advertid = advertid;
		this.imageLoadCallback = imageLoadCallback;
		this.picurl = picurl;
	}



	public void handleResponse(String response) {
		try {
			Logger.debug("AdvertisingUtil", "onResponse ========== " + response);
			JSONObject mJsonObject = new JSONObject(response);
			if (mJsonObject.getInt("status") == 100) {
				JSONObject dataJsonObject = mJsonObject.getJSONObject("data");
				String id = dataJsonObject.getString("id");
				int viewtime = dataJsonObject.getInt("viewtime");
				String begindate = dataJsonObject.getString("begindate");
				String enddate = dataJsonObject.getString("enddate");
				String url = dataJsonObject.getString("url");
				String img = dataJsonObject.getString("img");
				
				
				SharedPreferences settings = context.getSharedPreferences(
						"adverseting", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("advertid", id);
				editor.putString("starttime", begindate);
				editor.putString("endtime", enddate);
				editor.putString("url", url);
				editor.putString("picurl", img);
				editor.putInt("playtime", viewtime);
				// The commit must finish before isWithinDisplayPeriod runs, because that method
				// reads starttime and endtime back from these same preferences.
				editor.commit();

				if (AdvertisingUtil.isWithinDisplayPeriod(context)) {
					if (advertid == null || (advertid!=null && !advertid.equals(id))) {//本地没有广告或广告已更换
						// Calls the listener with no bitmap so the old advert stops showing before
						// the new image is fetched.
						imageLoadCallback.onResponse(null, true);
						if (AdvertisingUtil.isAdvertFileCached(picurl, context)) {//删除原来的
							AdvertisingUtil.deleteAdvertFile(picurl, context);
						}
						AdvertisingUtil.loadImage(img,imageLoadCallback);//重新下载新的
					}else if (advertid.equals(id)) {//最新一次请求的广告，已经是存在的了
						// Same advert as before, so the image is fetched again only when its file
						// is missing from app storage.
						if (!AdvertisingUtil.isAdvertFileCached(picurl, context) && picurl != null) {//缓存中没有存在文件
							AdvertisingUtil.loadImage(picurl, imageLoadCallback);
						}
					}
				}
			}else if (mJsonObject.getInt("status") == 202) {
				if (AdvertisingUtil.isAdvertFileCached(picurl, context)) {//删除缓存
					AdvertisingUtil.deleteAdvertFile(picurl, context);
				}
				SharedPreferences settings = context.getSharedPreferences(
						"adverseting", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.clear();
				editor.commit();
				// Tells the listener to clear the image once the advert is withdrawn.
				imageLoadCallback.onResponse(null, true);
			}
		} catch (JSONException e) {
			// A missing key or malformed JSON ends handling here. In the status 100 branch every
			// key is read before the commit, so the preferences stay unchanged.
			e.printStackTrace();
		}
	}
	
	@Override
	public void onResponse(Object response) {
		// Volley's StringRequest delivers the body as a String, so this cast holds for the
		// requests that requestAdvert makes.
		handleResponse((String)response);
	}
}
