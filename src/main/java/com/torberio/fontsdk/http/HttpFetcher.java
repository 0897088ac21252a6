/*
 * Performs HTTP requests with Apache HttpClient for the loaders and for downloads. Both methods
 * refuse to run when FontConfig.networkType is -1. They route through the system proxy for network
 * types 3 and 4, apply the configured timeouts and buffer size, and turn off automatic redirects,
 * following 301 and 302 by calling themselves again with the Location header. fetchBytes returns
 * the whole body, while download hands the open stream to a ResponseCallback. Each call builds a
 * fresh client and shuts its connection manager down before returning.
 */
package com.torberio.fontsdk.http;

import android.content.Context;
import android.os.Build;

import com.torberio.fontsdk.FontConfig;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

public class HttpFetcher {
	private Context context;

	public HttpFetcher(Context context) {
		this.context = context;
	}

	/**
	 * Returns the body of a 200 response. It returns null for other non-redirect statuses or a
	 * missing entity, and wraps I/O failures in HttpException.
	 */
	public byte[] fetchBytes(String url, HashMap headerMap) throws HttpException {

		// A networkType of -1 is checked before any client is built, so no connection is
		// attempted.
		if (FontConfig.networkType == -1) {
			throw new HttpException("Http NoAvailable");
		}

		HttpClient httpClient = null;
		try {
			HttpParams httpParams = new BasicHttpParams();
			// Only networkType 3 or 4 routes through a proxy; other types connect directly.
			if (FontConfig.networkType == 3 || FontConfig.networkType == 4) {

				// 获取系统代理方法
				String proxy = null;
				int port = 80;
				// From Honeycomb MR2 on, the proxy comes from the http.proxyHost and
				// http.proxyPort system properties; older releases ask android.net.Proxy.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
					proxy = System.getProperties().getProperty(
							"http.proxyHost");
					try {
						// A missing or non-numeric port throws NumberFormatException, which is
						// caught here so the port stays 80.
						port = Integer.parseInt(System.getProperties()
								.getProperty("http.proxyPort"));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				} else {
					proxy = android.net.Proxy.getHost(context);
					port = android.net.Proxy.getPort(context);
				}
				// With no proxy host, the request goes direct even on network types 3 and 4.
				if (proxy != null) {
					HttpHost httpHost = new HttpHost(proxy, port);
					httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY,
							httpHost);
				}
			}
			HttpConnectionParams.setConnectionTimeout(httpParams,
					FontConfig.connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParams,
					FontConfig.readTimeout);
			HttpConnectionParams.setSocketBufferSize(httpParams,
					FontConfig.bufferSize);
			// Redirects are disabled so the 301/302 branch below sees them and re-issues the
			// request itself with the same headers.
			HttpClientParams.setRedirecting(httpParams, false);
			httpClient = new DefaultHttpClient(httpParams);
			BasicHttpContext httpContext = new BasicHttpContext();
			HttpGet get = new HttpGet(url);
			if (headerMap != null && headerMap.size() > 0) {
				Iterator iterator = headerMap.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					// Header map keys and values are cast to String; values of other types throw
					// ClassCastException.
					get.addHeader(key, (String) headerMap.get(key));
				}
			}
			HttpResponse response = httpClient.execute(get, httpContext);
			if (response != null) {
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					if (entity != null) {
												// The entity is read fully into the array before the
												// finally block shuts the connection manager down.
												return EntityUtils.toByteArray(entity);
					}
				} else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_TEMPORARILY
						|| response.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_PERMANENTLY) {
					// Only the first location header is used; the recursive call builds its own
					// client for the target.
					String newUrl = response.getHeaders("location")[0]
							.getValue();
					return fetchBytes(newUrl, headerMap);
				}

			}
		} catch (SocketTimeoutException e) {
			throw new HttpException(e.getMessage());
		} catch (IOException e) {
			throw new HttpException(e.getMessage());
		} finally {
			if (httpClient != null) {
				// Runs on every exit, including after the redirect recursion, so each call
				// releases its own client.
				httpClient.getConnectionManager().shutdown();
			}
		}
		return null;
	}

	/**
	 * Sends a GET or POST and, on 200 or 206, passes the entity stream, its length and its content
	 * encoding to callBack. The stream must be consumed inside onResponse, because the connection
	 * manager is shut down right after it returns.
	 */
	public void download(final String url, HashMap headerMap,
			ResponseCallback callBack, boolean isGet) throws HttpException {

		if (FontConfig.networkType == -1) {
			throw new HttpException("Http NoAvailable");
		}

		HttpClient httpClient = null;
		try {
			HttpParams httpParams = new BasicHttpParams();
			if (FontConfig.networkType == 3 || FontConfig.networkType == 4) {
				// 获取系统代理方法
				String proxy = null;
				int port = 80;
				// Unlike in fetchBytes, a non-numeric proxy port is not caught here; it reaches
				// the general catch below and becomes HttpException.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
					proxy = System.getProperties().getProperty(
							"http.proxyHost");
					// As in fetchBytes, a missing port property leaves the port at 80.
					port = Integer.parseInt(System.getProperties()
							.getProperty("http.proxyPort", "80"));
				} else {
					proxy = android.net.Proxy.getHost(context);
					port = android.net.Proxy.getPort(context);
				}
				if (proxy != null) {
					HttpHost httpHost = new HttpHost(proxy, port);
					httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY,
							httpHost);
				}
			}
			HttpConnectionParams.setConnectionTimeout(httpParams,
					FontConfig.connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParams,
					FontConfig.readTimeout);
			HttpConnectionParams.setSocketBufferSize(httpParams,
					FontConfig.bufferSize);
			HttpClientParams.setRedirecting(httpParams, false);
			httpClient = new DefaultHttpClient(httpParams);
			BasicHttpContext httpContext = new BasicHttpContext();
			HttpResponse response = null;
			HttpGet get = null;
			HttpPost post = null;
			if (isGet) {
				get = new HttpGet(url);
				if (headerMap != null && headerMap.size() > 0) {
					Iterator iterator = headerMap.keySet().iterator();
					while (iterator.hasNext()) {
						String key = (String) iterator.next();
						get.addHeader(key, (String) headerMap.get(key));
					}
				}
				response = httpClient.execute(get, httpContext);
			} else {
				post = new HttpPost(url);
				if (headerMap != null && headerMap.size() > 0) {
					Iterator iterator = headerMap.keySet().iterator();
					while (iterator.hasNext()) {
						String key = (String) iterator.next();
						post.addHeader(key, (String) headerMap.get(key));
					}
				}
				response = httpClient.execute(post, httpContext);
			}
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK
					|| response.getStatusLine().getStatusCode() == HttpStatus.SC_PARTIAL_CONTENT) {
				HttpEntity entity = response.getEntity();
				long contentLength = entity.getContentLength();
				InputStream content = entity.getContent();
				Header encoding = entity.getContentEncoding();
				callBack.onResponse(content, contentLength, encoding, null);
			} else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_PERMANENTLY
					|| response.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_TEMPORARILY) {
				String newUrl = response.getHeaders("location")[0].getValue();
				// The callback first learns the new URL with a null stream and length -1, then the
				// recursive call delivers the body.
				callBack.onResponse(null, -1, null, newUrl);
				download(newUrl, headerMap, callBack, isGet);
			} else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_FOUND) {
				// 404 becomes FileNotFoundException and then HttpException, as any other status does.
				throw new FileNotFoundException("'" + url+ "' file not found");
			} else {
				throw new IOException("'" + url + "' answered " + response.getStatusLine());
			}
		} catch (SocketTimeoutException e) {
			throw new HttpException(e.getMessage());
		} catch (IOException e) {
			throw new HttpException(e.getMessage());
		} catch (Exception e) {
			// Any other exception, such as from a null entity, a missing Location header or
			// callBack itself, is also reported as HttpException.
			throw new HttpException(e.getMessage());
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}

	}

}
