/*
 * Carries out one download on a pool thread and reports each stage to its TaskHandler as a
 * numbered message: 1 start and 3 failure here, 4 progress and 2 success from StreamListener. run
 * checks network and storage, then calls HttpFetcher.download with a StreamListener bound to this
 * task. That listener shares savePath and the byte counters. Each exit removes the URL from
 * DownloadManager.
 */
package com.torberio.fontsdk.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.torberio.fontsdk.callback.DownloadCallback;
import com.torberio.fontsdk.http.HttpFetcher;
import com.torberio.fontsdk.util.Md5Util;
import com.torberio.fontsdk.util.NetworkUtils;
import com.torberio.fontsdk.util.StorageUtil;

import java.io.File;
import java.util.HashMap;

import org.apache.http.HttpException;

class DownloadTask extends Thread {
	private Context context;
	private String url;
	long totalBytes = 0L;
	long downloadedBytes = 0L;
	String savePath;
	DownloadCallback callback;
	Handler handler;

	DownloadTask(Context context, String url, String savePath, DownloadCallback callback) {
		// Handler() binds to the looper of the thread constructing the task, so callbacks run
		// there, not on the pool thread.
		this.handler = new TaskHandler(this);
		this.context = context;
		this.url = url;
		this.savePath = savePath;
		this.callback = callback;
	}

	/**
	 * Must run before the file is opened: it fills in a default savePath and creates the parent
	 * directories.
	 */
	final void prepareFile() {
		if (savePath == null || "".equals(savePath)) {
			savePath = Environment.getExternalStorageDirectory() + "/Download/" + Md5Util.md5Hex(url); 
		}
		
		// Keeps everything before the last slash, e.g. /sdcard/Download/abc gives
		// /sdcard/Download, so savePath must contain a slash.
		String path = savePath.substring(0, savePath.lastIndexOf("/"));
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	public void run() {

		// No network or unwritable storage sends message 3 (failure) and ends the task, freeing
		// its key.
		if (NetworkUtils.getNetworkType(context) == -1) {
			Message message = new Message();
			message.what = 3;
			message.obj = new Exception("");
			handler.sendMessage(message);
			DownloadManager.getInstance(context).removeTask(url);
			return;
		}
		
		if (!StorageUtil.isExternalStorageWritable()) {
			Message message = new Message();
			message.what = 3;
			message.obj = new RuntimeException("SDCard can not use");
			handler.sendMessage(message);
			DownloadManager.getInstance(context).removeTask(url);
			return;
		}
		
		// Start is posted only after both checks pass, so a failed check reports failure without
		// start.
		handler.sendEmptyMessage(1);
		try {
			HashMap headers = new HashMap();
			headers.put("Accept",
					"image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
			headers.put("Accept-Language", "zh-CN");
			headers.put("Charset", "UTF-8");
			headers.put("Connection", "Keep-Alive");
			HttpFetcher fetcher = new HttpFetcher(context);
			StreamListener listener = new StreamListener(this);
			fetcher.download(url, headers, listener, true);
			
		} catch (HttpException e) {
			e.printStackTrace();
			Message message = new Message();
			message.what = 3;
			message.obj = e;
			handler.sendMessage(message);
		} finally {
			DownloadManager.getInstance(context).removeTask(url);
		}
	}
}
