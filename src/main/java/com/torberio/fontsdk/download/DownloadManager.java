/*
 * Runs one download per key on a shared thread pool and keeps a map of the keys still in flight.
 * startDownload registers a DownloadTask under its key and hands it to the executor. The task
 * removes its key through removeTask when it ends, so the same key can be downloaded again
 * afterwards. Both methods synchronize on the single instance, so registration and removal never
 * interleave.
 */
package com.torberio.fontsdk.download;

import android.content.Context;

import com.torberio.fontsdk.callback.DownloadCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadManager {
	private static DownloadManager instance;
	private ThreadPoolExecutor executor = null; 
	private int corePoolSize = 200;//核心线程池大小  
    private int maximumPoolSize = 200;//最大线程池大小  
    private long keepAliveTime = 1L;//线程池中超过corePoolSize数目的空闲线程最大存活时间；可以allowCoreThreadTimeOut(true)使得核心线程有效时间
    private int capacity = 200;
    private Map tasks;
	private Context context;
	private DownloadManager(Context context) {
		this.context = context;
		executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
				new ArrayBlockingQueue(capacity));
		tasks = new HashMap();
	}
	
	/**
	 * Only the context from the first call is kept; contexts passed on later calls are ignored.
	 */
	public static DownloadManager getInstance(Context context) {
		if (instance == null) {
			synchronized (DownloadManager.class) {
				if (instance == null) {
					instance = new DownloadManager(context);
				}
			}
		}
		
		return instance;
	}

	synchronized void removeTask(String key) {
		tasks.remove(key);
	}
	
	/**
	 * 下载指定地址的文件，同一地址正在下载时不重复下载
	 * @param key 下载地址
	 * @param savePath
	 * @param callback
	 */
	public synchronized void startDownload(String key,String savePath, DownloadCallback callback) {
		// A key already in the map is dropped silently, and this callback gets no events at all.
		if (tasks.containsKey(key)) {
			return;
		}
		
		DownloadTask task = new DownloadTask(context, key, savePath, callback);
		tasks.put(key, task);
		executor.execute(task);
	}
}
