/*
 * Runs a loader's work off the calling thread: cached bytes first, otherwise an HTTP fetch whose
 * result is cached, then one success or error notification.
 */
package com.torberio.fontsdk.cache;

import com.torberio.fontsdk.http.HttpFetcher;

import org.apache.http.HttpException;

 class FetchThread extends Thread {

	 private CachedLoader loader;

	 FetchThread(CachedLoader loader) {
		 this.loader = loader;
	 }

	 @Override
	 public void run() {
		 byte[] data = loader.loadFromCache();
		 String errorMsg = "";
		 if (data == null) {
			 HttpFetcher fetcher = new HttpFetcher(loader.getContext());
			 try {
			     data = fetcher.fetchBytes(loader.key,loader.headers);
			 } catch (HttpException e) {
				 loader.deleteCache();
				 e.printStackTrace();
				 errorMsg = e.getMessage();
			 }
			 // A null result from a failed or empty fetch makes saveToCache delete the file.
			 loader.saveToCache(data);
			
		 }
		 if (data == null) {
			 loader.notifyError(errorMsg);
		 } else {
			 loader.notifySuccess(data);
		 }
	 }
 }
