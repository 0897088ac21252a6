package com.wellevio.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** Blocking requests and form posts, for work already on a worker thread. */
public class HttpHelper {

	/** The reply's text, or null when the post fails. */
	public static String post(String url, Map<String, String> params, int timeoutMillis) {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				// Pairs are joined by '&' with none before the first; a null value is sent as
				// "null".
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(param.getKey(), "utf-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(param.getValue()), "utf-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(timeoutMillis);
			// The limits apply separately, and the read limit to each read, so the whole call can
			// take longer than timeoutMillis.
			connection.setReadTimeout(timeoutMillis);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("utf-8"));
			// The body must be fully written before reply() asks for the status.
			out.close();
			return reply(connection);
		} catch (IOException e) {
			return null;
		}
	}

	/** The reply's text, or null when the request fails. */
	public static String get(String url, int timeoutMillis) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(timeoutMillis);
			connection.setReadTimeout(timeoutMillis);
			return reply(connection);
		} catch (IOException e) {
			return null;
		}
	}

	private static String reply(HttpURLConnection connection) throws IOException {
		try {
			// Any status other than 200, even another 2xx, gives null.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				reply.write(buffer, 0, n);
			}
			in.close();
			// The body is decoded as UTF-8, whatever charset the server names.
			return reply.toString("utf-8");
		} finally {
			// disconnect runs even when reading throws; the IOException then reaches the caller's
			// catch.
			connection.disconnect();
		}
	}
}
