/*
 * Resolves a channel id: a value fetched from a server by the configured channel name, cached in
 * an encrypted file for a day, or else a default. refreshChannel reads the cache, fetches only
 * when the cache is missing or stale, and then rewrites it. requestRefresh runs that on an
 * AsyncTask, while getChannel just returns whatever is current. The singleton takes its cache path
 * from AppConfig when first created, so setDataDir must run before the first getInstance.
 */
package com.app.net.core;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelManager {
	private static ChannelManager instance = null;
	/**
	 * Set from the cache file or a fetch. It stays null until then, which makes getChannel fall
	 * back.
	 */
	private String channel = null;
	/**
	 * Epoch milliseconds of the last fetch. 0 means no cache was loaded, which isCacheExpired
	 * treats as stale.
	 */
	private long lastUpdated = 0;
	private String defaultChannel = "YOUR_CHANNEL_ID";
	private String cacheFile = null;
	
	private ChannelManager(){
		cacheFile = AppConfig.getDataDir() + File.separator + "ch.iqi";
	}
	
	public static ChannelManager getInstance(){
		if(instance == null){
			instance = new ChannelManager();
		}
		return instance;
	}
	
	/**
	 * Any exception is printed and leaves the current values unchanged, such as a
	 * NumberFormatException from a corrupt timestamp in loadFromFile.
	 */
	final void refreshChannel(){
		try {
			loadFromFile();
			if(isCacheExpired()){
				String s = fetchChannel();
				if(!TextUtils.isEmpty(s)){
					channel = s;
					lastUpdated = new Date().getTime();
					saveToFile();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The limit is 86,400,000 ms. A clock set backwards makes the difference negative, which
	 * counts as fresh.
	 */
	private boolean isCacheExpired(){
		// the cached channel is valid for 24 hours
		return lastUpdated==0 || (new Date().getTime() - lastUpdated) > 24 * 60 * 60 * 1000;
	}
	
	private String fetchChannel(){
		String encodedName = null;
		try {
			encodedName = URLEncoder.encode(AppConfig.getChannelName(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
		String url = "http://wap.bookstore.example/ebook/clients/get_cm_channel_by_name/" + encodedName;
		String response = HttpUtil.httpGet2(url);
		if(TextUtils.isEmpty(response))
			return null;
		String channel = null;
		try {
			JSONObject jo = new JSONObject(response);
			// optString returns an empty string when cm_channel is missing, and refreshChannel
			// then rejects it.
			channel = jo.optString("cm_channel");
		} catch (JSONException e) {
			e.printStackTrace();
			channel = null;
		}
		return channel;
	}
	
	private void saveToFile(){
		File file = new File(cacheFile);
		// An existing cache file is overwritten, so a new channel renews an expired cache.
		if(!TextUtils.isEmpty(channel)){
			StringBuilder sb = new StringBuilder();
			// Before encryption the cache holds the timestamp, a newline, then the channel, e.g.
			// 1234\nabc.
			sb.append(lastUpdated).append("\n").append(channel);
			String data = sb.toString();
			data = CipherUtil.encrypt(data, "CIPHER_KEY_PLACEHOLDER");
			try {
				FileWriter fw = new FileWriter(file);
				fw.write(data);
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private boolean loadFromFile(){
		LogUtil.info("ChannelManager", "loadFromFile()");
		File file = new File(cacheFile);
		if(!file.exists()){
			LogUtil.info("ChannelManager", "loadFromFile() file not exist");
			return false;
		}
		int count = 0;
		String s = null;
		try {
			FileReader fr = new FileReader(file);
			char[] c = new char[1024];
			// A single read of up to 1024 chars. An empty file makes read return -1, so new String
			// throws StringIndexOutOfBoundsException, which is handled as a failed load.
			count = fr.read(c, 0, 1024);
			s = new String(c, 0, count);
			s = CipherUtil.decrypt(s, "CIPHER_KEY_PLACEHOLDER");
			LogUtil.info("ChannelManager", "loadFromFile() d res: "+s);
			fr.close();
		} catch (StringIndexOutOfBoundsException e) {
			LogUtil.info("ChannelManager", "loadFromFile() StringIndexOutOfBoundsException");
			return false;
		} catch (FileNotFoundException e) {
			LogUtil.info("ChannelManager", "loadFromFile() FileNotFoundException");
			return false;
		} catch(IOException e){
			LogUtil.info("ChannelManager", "loadFromFile() IOException");
			return false;
		}
		if(!TextUtils.isEmpty(s)){
			String[] parts = s.split("\n");
			// Exactly two non-empty lines are required, so a channel containing a newline is never
			// loaded.
			if(parts.length == 2 && parts[0].length() != 0 && parts[1].length() != 0){
				lastUpdated = Long.parseLong(parts[0]);
				channel = parts[1];
				return true;
			}
		}
		return false;
	}
	
	
	public void setDefaultChannel(String c){
		if(!TextUtils.isEmpty(c)){
			defaultChannel = c;
		}
	}
	
	public void requestRefresh(){
		ChannelRefreshTask task = new ChannelRefreshTask(this);
		task.execute();
	}
	
	/**
	 * The fallback order is the current channel, then defaultChannel, then the built-in constant.
	 */
	public String getChannel(){
		if(!TextUtils.isEmpty(channel))
			return channel;
		else if(!TextUtils.isEmpty(defaultChannel))
			return defaultChannel;
		else
			return "YOUR_CHANNEL_ID";
	}
	
}
