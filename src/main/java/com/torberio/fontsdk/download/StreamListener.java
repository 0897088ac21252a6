/*
 * Receives the HTTP body stream for a DownloadTask and writes it to the task's savePath, sharing
 * the task's byte counters and handler. Data is gathered in memory and flushed to the file about
 * every 160 KB, and each flush also posts progress message 4. The remainder is written when the
 * stream ends. The outcome is posted as message 2 with the path, or message 3 with the exception.
 */
package com.torberio.fontsdk.download;

import android.os.Message;

import com.torberio.fontsdk.FontConfig;
import com.torberio.fontsdk.http.ResponseCallback;
import com.torberio.fontsdk.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.Header;

class StreamListener implements ResponseCallback {
	final DownloadTask task;

	StreamListener(DownloadTask task) {
		this.task = task;
	}

	public void onResponse(InputStream stream, long length, Header encoding, String url) {
		try {
			task.prepareFile();
		} catch (Exception e) {
			e.printStackTrace();
			Message message = new Message();
			message.what = 3;
			message.obj = e;
			task.handler.sendMessage(message);
		}

		task.totalBytes = length;

		// A null stream ends the listener without posting any message.
		if (stream != null) {
			byte[] buffer = new byte[FontConfig.bufferSize];
			// 记录每次接受的字节数
			int count = 0;
			RandomAccessFile file = null;
			ByteArrayOutputStream bos = null;
			try {
				file = new RandomAccessFile(task.savePath, "rwd");
				// An older file at the path is written over from its start; its longer tail goes.
				file.setLength(0);
				// 每160K进行一次写操作
				long track = 0L;
				long received = 0L;
				bos = new ByteArrayOutputStream();
				while ((count = stream.read(buffer, 0, buffer.length)) != -1) {
					bos.write(buffer, 0, count);
					received += count;
					track += count;
					// E.g. reads of 100 KB then 80 KB make track 180 KB, so both are written
					// together and track restarts at 0.
					if (track >= (160 * 1024)) {
						file.write(bos.toByteArray());
						bos.reset();
						track = 0L;
						task.downloadedBytes = received;
						task.handler.sendEmptyMessage(4);
					}
				}
				file.write(bos.toByteArray());
				// Success is reported only when received bytes reach the declared length; a short
				// stream fails below and its part of the file is deleted.
				if (received >= length) {
					Message message = new Message();
					message.what = 2;
					message.obj = task.savePath;
					task.handler.sendMessage(message);
					// onFileSaved runs directly on this download thread, whereas onSuccess arrives
					// later through the handler.
					task.callback.onFileSaved(task.savePath);
				} else {
					throw new IOException("stream ended after " + received + " of " + length + " bytes");
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Message message = new Message();
				message.what = 3;
				message.obj = e;
				task.handler.sendMessage(message);
				
			} catch (IOException e) {
				new File(task.savePath).delete();
				Message message = new Message();
				message.what = 3;
				message.obj = e;
				task.handler.sendMessage(message);
				e.printStackTrace();
			} finally {
				IoUtils.closeQuietly(file);
				IoUtils.closeQuietly(bos);
				if (buffer != null) {
					buffer = null;
				}
			}
		}
	}
}
