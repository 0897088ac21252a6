package com.torberio.downloader.core;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * One download: its record, the listener that hears its events and the end task run on the
 * finished file. The registry runs it on a pool thread; error numbers are those of
 * com.torberio.app.error.ErrorMessages.
 */
public class DownloadEntry implements Runnable {

	private final DownloadRegistry registry;
	private final DownloadRecord record;
	private DownloadListener listener;
	private BaseTask endTask;

	/** Queued or downloading. */
	volatile boolean running;
	/** Removed or deleted while running; the download thread stops at its next read. */
	volatile boolean stopped;
	/** Set with stopped when the partial file is to be deleted. */
	volatile boolean deleteFile;

	DownloadEntry(DownloadRegistry registry, String key, String savePath) {
		this.registry = registry;
		this.record = new DownloadRecord(key, savePath);
	}

	public DownloadRecord getRecord() {
		return record;
	}

	public void setStatus(int status) {
		record.setStatus(status);
	}

	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	public void setEndTask(BaseTask task) {
		this.endTask = task;
	}

	DownloadListener getListener() {
		return listener;
	}

	@Override
	public void run() {
		// Taken under the entry lock that stop() also takes, so a stop made before this thread
		// runs is not overwritten by status 2.
		synchronized (this) {
			if (stopped) {
				finishStopped();
				return;
			}
			record.setStatus(2);
		}
		registry.post(EventHandler.START, this, 0);

		HttpClient httpClient = null;
		HttpGet request = null;
		InputStream in = null;
		FileOutputStream out = null;
		// errno names the step in progress for the IOException catch: 4 while creating or writing
		// the file, 2 while talking to the server.
		int errno = 2;
		try {
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			httpClient = new DefaultHttpClient(httpParameters);
			errno = 6;
			request = new HttpGet(record.getKey());
			errno = 2;
			HttpResponse response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				fail(2);
				return;
			}
			HttpEntity entity = response.getEntity();
			long length = entity == null ? -1L : entity.getContentLength();
			// An unknown length (-1) or an empty body fails with 3. Progress needs a positive
			// total.
			if (length <= 0) {
				fail(3);
				return;
			}
			record.setTotalSize(length);
			record.setCompletedSize(0L);

			errno = 4;
			File file = new File(record.getSavePath());
			if (file.getParentFile() != null && !file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			// The stream truncates the file, so a restarted entry downloads from the first byte.
			out = new FileOutputStream(file);
			errno = 2;
			in = entity.getContent();
			byte[] buf = new byte[8192];
			long completed = 0L;
			long lastPercent = 0L;
			int count;
			// stopped is checked before each read, so a stop takes effect after at most one buffer
			// or one read timeout.
			while (!stopped && (count = in.read(buf, 0, buf.length)) != -1) {
				errno = 4;
				out.write(buf, 0, count);
				errno = 2;
				completed += count;
				record.setCompletedSize(completed);
				// Posts only when the whole percent rises. A 2,000,000-byte file posts at most 100
				// times, not once per 8 KiB read.
				long percent = completed * 100 / length;
				if (percent > lastPercent) {
					lastPercent = percent;
					registry.post(EventHandler.PROGRESS, this, 0);
				}
			}
			errno = 4;
			// Closed before the checks, so an error from close reports 4.
			out.close();
			out = null;
			if (stopped) {
				finishStopped();
				return;
			}
			// A body shorter than the announced length fails with 2.
			if (completed < length) {
				fail(2);
				return;
			}
		} catch (InterruptedIOException e) {
			e.printStackTrace();
			fail(1);
			return;
		} catch (IOException e) {
			e.printStackTrace();
			fail(errno);
			return;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			fail(6);
			return;
		} finally {
			closeQuietly(out);
			closeQuietly(in);
			if (request != null) {
				try {
					// Aborting releases the connection even when the body was not fully read.
					request.abort();
				} catch (Exception e) {
				}
			}
			if (httpClient != null) {
				try {
					httpClient.getConnectionManager().shutdown();
				} catch (Exception e) {
				}
			}
		}

		synchronized (this) {
			if (stopped) {
				finishStopped();
				return;
			}
			record.setStatus(5);
		}
		if (endTask != null) {
			try {
				endTask.run();
			} catch (Throwable t) {
				t.printStackTrace();
				fail(5);
				return;
			}
		}
		synchronized (this) {
			running = false;
			// A stop during the end task has already been reported by the registry, so no COMPLETE
			// is sent.
			if (stopped) {
				return;
			}
			record.setStatus(7);
		}
		registry.post(EventHandler.COMPLETE, this, 0);
	}

	/**
	 * Ends the run with status 6 and an ERROR event, unless a stop came first. In that case only
	 * the stop's cleanup runs.
	 */
	private void fail(int errno) {
		synchronized (this) {
			running = false;
			if (stopped) {
				finishStopped();
				return;
			}
			record.setStatus(6);
		}
		registry.post(EventHandler.ERROR, this, errno);
	}

	/** The registry has already reported the removal; only the file is left to clean up. */
	private synchronized void finishStopped() {
		running = false;
		if (deleteFile) {
			new File(record.getSavePath()).delete();
		}
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}
}
