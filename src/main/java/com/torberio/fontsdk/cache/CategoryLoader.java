/*
 * Parses a cached or fetched category response into FontCategory objects. When merge is set, it
 * instead builds one de-duplicated list of their FontInfo items, tagged with the language and
 * their category id. Failures are logged and clear the cache.
 */
package com.torberio.fontsdk.cache;

import android.content.Context;

import com.torberio.fontsdk.FontLog;
import com.torberio.fontsdk.model.FontCategory;
import com.torberio.fontsdk.model.FontInfo;
import com.torberio.fontsdk.util.FontJsonParser;
import com.torberio.fontsdk.util.Md5Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

 public class CategoryLoader extends CachedLoader {
	 
	 private String language = "cn";
	 
	 private boolean merge;
	 
	 public CategoryLoader(Context context,String key) {
		 this.context = context;
		 this.key = key;
		 // The file name comes from the key's MD5, so each URL gets its own cache file.
		 setCacheFile(Md5Util.md5Hex(key)+"category.dat", 86400000);
	 }
	 
	@Override
	public void onError(String errorMsg) {
		FontLog.logCategoryList(context, "2");
		this.error = errorMsg;
	}
	
	public void setCacheFile(String cacheFile,long cacheTime){
		// Only the name is stored; cacheDuration keeps the one-day value from CachedLoader.
		this.cacheFileName = cacheFile;
	}
	
	 public void setMerge(boolean merge) {
	        this.merge = merge;
	 }
	
	@Override
	public void onData(byte[] data) {
		try {
			  String json = new String(data,"UTF-8");
			  JSONObject jsonObject = new JSONObject(json);
			  String error_msg = jsonObject.getString("error_msg");
				// Any other error_msg counts as failure, so the cache file is dropped and the next
				// load fetches again.
				if ("success".equals(error_msg)) {
					String strData = jsonObject.getString("data");
					List<FontCategory> tempData = FontJsonParser.parseFontGroupList(strData);
					FontLog.logCategoryList(context, "1");
					if (merge) {
						// Items are gathered in a HashSet, so the merged list has no set order and
						// keeps one of any items FontInfo treats as equal.
						Set<FontInfo> set = new HashSet<FontInfo>();
						for (int i = 0; i < tempData.size(); i++) {
							FontCategory fontGroup = tempData.get(i);
							if (fontGroup != null) {
								ArrayList<FontInfo> items = tempData.get(i).getItems();
								if (items != null && items.size() > 0) {
									for (int j = 0; j < items.size(); j++) {
										items.get(j).setCountry(language);
										items.get(j).setCategoryId(fontGroup.getId());
									}
									set.addAll(items);
								}
							}
						}
						this.data = new ArrayList<FontInfo>(set);
					} else {
						this.data = tempData;
					}
					
			  }else{
					deleteCache();
					onError(error_msg);
			  }
		} catch (Exception e) {
			e.printStackTrace();
			deleteCache();
			onError(e.toString());
		}
	}

	public void setLanguage(String language) {
		this.language = language;
	}
	 
 }
