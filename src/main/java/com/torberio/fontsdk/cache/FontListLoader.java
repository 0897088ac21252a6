/*
 * Parses a font list response, tags each FontInfo with country "cn" and the set categoryId, and
 * stores the list as the loader's data. Parse errors clear the cache and report through onError.
 */
package com.torberio.fontsdk.cache;

import android.content.Context;

import com.torberio.fontsdk.FontLog;
import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.util.FontJsonParser;
import com.torberio.fontsdk.util.Md5Util;

import java.util.List;

import org.json.JSONObject;

 public class FontListLoader extends CachedLoader {
	 
	 
	 private String categoryId = "";
	 
	 public FontListLoader(Context context,String key) {
		 this.context = context;
		 this.key = key;
		 // This setCacheFile also applies cacheTime, here one day, unlike CategoryLoader's.
		 setCacheFile(Md5Util.md5Hex(key)+"fontlist.dat", 86400000);
	 }

	@Override
	public void onError(String errorMsg) {
		FontLog.logFontList(context, "2");
		this.error = errorMsg;
		
	}
	
	public void setCacheFile(String cacheFile,long cacheTime){
		this.cacheFileName = cacheFile;
		this.cacheDuration = cacheTime;
	}

	@Override
	public void onData(byte[] data) {
		try {
			  String json = new String(data, "UTF-8");
			  List<FontInfo> tempData = null;
			  JSONObject jsonObject = new JSONObject(json);
			  tempData = FontJsonParser.parseFontList(jsonObject.getString("data"));
			  FontLog.logFontList(context, "1");
			  // Both cases delete the cache and still reach the assignment below; a null list
			  // makes notifySuccess report failure, while an empty list is passed to onSuccess.
			  if(tempData == null || tempData.size() == 0){
				this.data = null;
				deleteCache();
			  }else{
			    for(int i = 0; i < tempData.size(); i ++){
			  	  tempData.get(i).setCountry("cn");
			  	  tempData.get(i).setCategoryId(categoryId);
			     }
			  }
			  this.data = tempData;
		}catch (Exception e) {
			deleteCache();
			onError(e.toString());
			e.printStackTrace();
		}
		
	}
	
	public void setCategoryId(String categoryId){
		this.categoryId = categoryId;
	}

 }
