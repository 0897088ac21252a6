/*
 * Loads one URL's bytes through a file cache: load() starts a FetchThread that tries
 * loadFromCache() and otherwise fetches the key and calls saveToCache(). The subclass's
 * onData/onError fill the shared data and error fields, then notifySuccess/notifyError post a
 * message to MessageHandler for the listener. A cache file is an 8-byte write time followed by the
 * payload.
 */
package com.torberio.fontsdk.cache;

import android.content.Context;
import android.os.Handler;

import com.torberio.fontsdk.FontConfig;
import com.torberio.fontsdk.callback.ResultCallback;
import com.torberio.fontsdk.util.BytesLongCodec;
import com.torberio.fontsdk.util.IoUtils;
import com.torberio.fontsdk.util.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * 缓存加载器，实现未访问的数据和错误访问的数据进行请求数据的缓存，消除在后续的访问中的不必要的消耗
 */
 abstract class CachedLoader {

	 protected String cacheFileName = "catch.dat";
	 /**
	  * 86,400,000 ms, one day; an entry written at T expires once now reaches T + cacheDuration.
	  */
	 protected long cacheDuration = 3600 * 24 * 1000;
	 private boolean checkExpiry = true;

	 ResultCallback listener;
	 Object data;
	 String key;
	 String error;
	 Context context;
	 HashMap headers;
	 /**
	  * Built with the constructing thread's Looper, so listener callbacks run on that thread, not
	  * on the FetchThread.
	  */
	 Handler handler = new MessageHandler(this);

	 public void load() {
		 int type = NetworkUtils.getNetworkType(context);
		 // With no network, expiry checks are switched off so loadFromCache returns a stale entry
		 // instead of nothing.
		 if(type == -1) {
		     checkExpiry = false;
		 }
		 new FetchThread(this).start();
	 }

	 public void setListener(ResultCallback listener) {
		 this.listener = listener;
	 }

	 public abstract void onError(String errorMsg);

	 public abstract void onData(byte[] data);

	 public Context getContext() {
		 return context;
	 }

	 void notifySuccess(byte[] data) {
		 onData(data);
		 if (listener != null) {
			 // onData has already run; if it produced no data, the listener gets onFailure with
			 // the error field instead of onSuccess.
			 if (this.data == null) {
				 this.handler.sendEmptyMessage(1);
				 
			 } else {
				 this.handler.sendEmptyMessage(0);
			 }
		 }
	 }

	 void notifyError(String errorMsg) {
		 onError(errorMsg);
		 if (listener != null) {
			 this.handler.sendEmptyMessage(1);
		 }
	 }
    
	 void saveToCache(byte[] data) {
		 if(data == null){
		 	deleteCache();
		 }else{
			 // Payloads of 30 bytes or fewer are not cached and any old file is removed; a
			 // 100-byte payload becomes a 108-byte file.
			 if (data.length > 30) {
				 File cacheFileDir = new File(FontConfig.cacheDir);
				 if (!cacheFileDir.exists()) {
					 cacheFileDir.mkdirs();
				 }
				 File cacheFile = new File(FontConfig.cacheDir + cacheFileName);
				 cacheFile.delete();
				 FileOutputStream out = null;
				 try {
					cacheFile.createNewFile();
					out = new FileOutputStream(cacheFile, true);
					long now = System.currentTimeMillis();
					ByteBuffer byteBuffer = ByteBuffer
							.allocate(data.length + 8);
					byteBuffer.put(BytesLongCodec.longToBytes(now)); // now
					byteBuffer.put(data); // data
					out.write(byteBuffer.array());
					out.flush();
				 } catch (Exception e) {
					deleteCache();
					e.printStackTrace();
				} finally {
					IoUtils.closeQuietly(out);
				}
			 }else{
				 deleteCache();
			 }
		   }
	 }
	 
	 public byte[] loadFromCache() {
		 File cacheFile = new File(FontConfig.cacheDir + cacheFileName);
		 byte[] data = null;
		 if (cacheFile.exists()) {
			 FileInputStream inputStream = null;
			 int size = 0;
		     try {
            	 inputStream = new FileInputStream(cacheFile);
				 byte[] header = new byte[8];
            	 inputStream.read(header);
				 //加载缓存
				 long time = BytesLongCodec.bytesToLong(header);
				 if (checkExpiry && time + cacheDuration <= System.currentTimeMillis()){
					return data;
				 } else {
					 // The payload is the file less its 8-byte header.
					 data = new byte[(int) cacheFile.length() - 8];
					 // read may return fewer bytes than asked, so the loop repeats until the
					 // payload is filled or the stream ends.
					 while (size < data.length) {
						int count = inputStream.read(data, size, data.length - size);
						if(count < 0) break; 
						else size += count;
					 }
					if(size != data.length) {
						throw new IOException("Could not completely read file ");
					}
				 }
			 } catch (Exception e) {
				// A file shorter than its 8-byte header gives a negative payload size and lands
				// here, which removes the file.
				deleteCache();
				e.printStackTrace();
			 }finally {
				IoUtils.closeQuietly(inputStream);
			 }
		 }
		 return data;
	 }

	 void deleteCache() {
		File cacheFile = new File(FontConfig.cacheDir + cacheFileName);
		cacheFile.delete();
	 }
}
