/*
 * Shares one lazily built Apache HttpClient, one HttpContext and one cookie store across all
 * requests, so cookies set by one response go out on later ones. httpGet2 returns a body as text
 * and downloadBitmap decodes an image, both on the caller's thread, while requestAsync hands a url
 * and StringCallback to a ContentLoader. Cookies persist between runs through cookies.xml in
 * AppConfig's data directory: saveCookies writes the store, and loadCookies parses the file until
 * it succeeds, then not again until shutdownClient.
 */
package com.app.net.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParserFactory;

import com.app.net.api.StringCallback;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlSerializer;

public class HttpUtil {
    /**
     * Set true by a successful loadCookies. Only shutdownClient resets it.
     */
    private static boolean cookiesLoaded = false;
    private static HttpContext context = null;
    private static HttpClient client = null;    
    /**
     * A Handler built with no arguments binds to the Looper of the thread that first loads this
     * class, so ResultHandler's callbacks run on that thread.
     */
    static Handler handler = new ResultHandler();
    /**
     * Created by getCookieStore. getHttpContext binds this same object into the context, and
     * CookieHelper reads it.
     */
    static CookieStore cookieStore = null;

    public HttpUtil() {

    }

    /**
     * Returns null when the request fails or BitmapFactory cannot decode the body.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap result = null;
        // encode the last path segment of the url
        int last_ind = url.lastIndexOf("/");
        // Only the part after the final slash is URL-encoded, e.g. .../img/a b.png becomes
        // .../img/a+b.png. A query string after that slash is encoded too.
        if (last_ind != -1) {
            String s1 = url.substring(last_ind + 1);
            try {
                url = url.substring(0, last_ind + 1) + URLEncoder.encode(s1, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        LogUtil.info("Http", "httpRequestImage(): " + url);

        try {
            HttpGet get = new HttpGet(url);
            get.setHeader("Accept-Language", "zh-CN");
            get.setHeader("Accept", "application/xml,application/vnd.wap.xhtml+xml;q=0.9,text/plain;q=0.8,image/png,*/*");
            get.setHeader("User-Agent", "reader1.0");
            HttpResponse response = getHttpClient().execute(get, HttpUtil.getHttpContext());
            HttpEntity entity = response.getEntity();
            // Buffers the whole body in memory, unless the entity is already repeatable, before
            // decoding.
            BufferedHttpEntity buffEntity = new BufferedHttpEntity(entity);
            InputStream is = buffEntity.getContent();
            result = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Synchronized so that concurrent first callers build a single client. Later calls return that
     * instance until shutdownClient.
     */
    public static synchronized HttpClient getHttpClient() {
        if (client == null) {
            HttpParams params = new BasicHttpParams();

            // Waits up to 10 s for a pooled connection, allows 10 connections per route, and gives
            // connecting and socket reads 60 s each.
            ConnManagerParams.setTimeout(params, 10 * 1000);
            ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(10));
            HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
            HttpConnectionParams.setSoTimeout(params, 60 * 1000);
            params.setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BROWSER_COMPATIBILITY);
            // Allowing circular redirects lets a chain that revisits a URL be followed instead of
            // failing.
            params.setParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, Boolean.TRUE);

            SchemeRegistry schemeReg = new SchemeRegistry();
            schemeReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

            LogUtil.info("Http", "getHttpClient(): register default SslSocketFactory");
            schemeReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schemeReg);

            conMgr.closeIdleConnections(30, TimeUnit.SECONDS);
            // The client uses LocationRedirectHandler to choose and rewrite redirect targets.
            client = new DefaultHttpClient(conMgr, params);
            ((DefaultHttpClient) client).setRedirectHandler(new LocationRedirectHandler());
        }
        return client;
    }

    // request url, callback
    public static void requestAsync(String url, StringCallback callback) {
        new ContentLoader(url, callback).start();
    }

    /**
     * Returns the body for status 200 or 302, and null for any other status or any caught
     * exception.
     */
    public static String httpGet2(String url) {
        LogUtil.info("Http", "httpRequest(): " + url);

	        try {
			HttpGet get = new HttpGet(url);
			// if request gzip
			get.setHeader("Accept-Encoding", "gzip");
			get.setHeader("Accept-Language", "zh-CN");
			get.setHeader("Accept", "application/xml,application/vnd.wap.xhtml+xml;q=0.9,text/plain;q=0.8,image/png,*/*");
			get.setHeader("User-Agent", "reader1.0");
			HttpResponse response = getHttpClient().execute(get, HttpUtil.getHttpContext());
			int statusCode = response.getStatusLine().getStatusCode();
			LogUtil.info("Http", "httpRequest(): status code: " + statusCode);
			HttpEntity entity = response.getEntity();

			if (statusCode == HttpStatus.SC_OK || statusCode == HttpStatus.SC_MOVED_TEMPORARILY) {
				Header contentEncodingHeader = response.getFirstHeader("Content-Encoding");//获取返回Header中的gzip相关信息
				String contentEncoding = (contentEncodingHeader == null)?null:contentEncodingHeader.getValue();
				String s;
				// gzip is detected by a substring test, so a Content-Encoding that lists gzip
				// among other values also takes this branch.
				if(contentEncoding != null && contentEncoding.contains("gzip")){//若包含gzip,则按gzip格式解析
					InputStream inputStream = entity.getContent();//获取输入流
					GZIPInputStream buff = new GZIPInputStream(new BufferedInputStream(inputStream));//将获取gzip流进行解压缩
					InputStreamReader reader = new InputStreamReader(buff,"utf-8");
					char[] tempbf = new char[1024 * 8];
					int count;
					StringBuffer sb = new StringBuffer();
					while ((count = reader.read(tempbf)) > 0) {								//取出流数据为返回流
					    sb.append(tempbf,0,count);
					}
					reader.close();
					buff.close();
					inputStream.close();
					s = sb.toString();
					LogUtil.info("Http", "httpGet(): " + s);
				}else{
					// UTF-8 applies only when the response declares no charset.
					s = EntityUtils.toString(entity, "UTF-8");
					LogUtil.info("Http", "httpGet(): " + s);
					entity.consumeContent();
				}
				return s;
			} else {
				LogUtil.info("Http", "httpGet(): statusCode: " + statusCode);
				// Consuming the unused body releases the connection back to the pool.
				entity.consumeContent();

				return null;
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
			LogUtil.info("Http", "UnknownHostException");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			LogUtil.info("Http", "IllegalArgumentException");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			LogUtil.info("Http", "UnsupportedEncodingException");
	        } catch (ClientProtocolException e) {
	            e.printStackTrace();
	        } catch (SocketTimeoutException e) {
	        	LogUtil.info("Http", "httpGet(): SocketTimeoutException: "+e.getMessage());
	            e.printStackTrace();
	        } catch (IOException e) {
	        	LogUtil.info("Http", "httpGet(): IOException: "+e.getMessage());
	            e.printStackTrace();
	        }
	        return null;
    }
    
    /**
     * Closes all pooled connections and forgets the client. The cookie store and context stay, but
     * cookiesLoaded resets, so the next loadCookies reparses the file.
     */
    public static synchronized void shutdownClient() {
        if (client != null) {
            client.getConnectionManager().shutdown();
            client = null;
        }
        cookiesLoaded = false;
    }

    /**
     * The store is dropped only when a context exists. The next getHttpContext then binds a new
     * empty BasicCookieStore, so in-memory cookies are lost unless saveCookies ran first.
     */
    public static void clearHttpContext() {
        if (context != null) {
            if (cookieStore != null) {
                cookieStore = null;
            }
            context = null;
        }
    }

    public static CookieStore getCookieStore() {
        if (cookieStore == null) {
            cookieStore = new BasicCookieStore();
        }
        return cookieStore;
    }

    /**
     * Built on the first request. It puts the shared store under ClientContext.COOKIE_STORE, which
     * the client reads and updates on every execute.
     */
    private static HttpContext getHttpContext() {
        if (context == null) {
            cookieStore = getCookieStore();
            context = new BasicHttpContext();
            context.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
        }
        return context;
    }

    public static void deleteCookieFile() {
        try {
            String cookiePath = AppConfig.getDataDir() + File.separator + "cookies.xml";
            File file = new File(cookiePath);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when there is nothing to save, and false when serializing or writing fails.
     */
    public static boolean saveCookies() {
        if (cookieStore == null) {
            return true;
        }
        // Expired cookies are pruned first so they are not written.
        cookieStore.clearExpired(new Date());
        List<Cookie> cookies = cookieStore.getCookies();
        if (cookies == null) {
            return true;
        }
        String dataDir = AppConfig.getDataDir();
        File file = new File(dataDir);
        if (!file.exists()) {
            file.mkdir();
        }
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        // kk is the 1-24 hour field, so 00:30 is written as 24:30.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
        try {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "cookies");
            for (Cookie cookie : cookies) {
                serializer.startTag(null, "cookie");
                serializer.startTag(null, "domain");
                serializer.text(cookie.getDomain());
                serializer.endTag(null, "domain");
                serializer.startTag(null, "name");
                serializer.text(cookie.getName());
                serializer.endTag(null, "name");
                serializer.startTag(null, "value");
                serializer.text(cookie.getValue());
                serializer.endTag(null, "value");
                serializer.startTag(null, "path");
                serializer.text(cookie.getPath());
                serializer.endTag(null, "path");
                // A cookie without an expiry date is written without an expiryDate element.
                Date date = cookie.getExpiryDate();
                if (date != null) {
                    serializer.startTag(null, "expiryDate");
                    serializer.text(df.format(date));
                    serializer.endTag(null, "expiryDate");
                }
                serializer.endTag(null, "cookie");
            }
            serializer.endTag(null, "cookies");
            serializer.endDocument();

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        try {
            // The XML is complete in memory before this point, so a serializing error leaves any
            // existing file untouched. Here the file is overwritten whole.
            FileOutputStream fos = new FileOutputStream(dataDir + File.separator + "cookies.xml");
            OutputStreamWriter osr = new OutputStreamWriter(fos);
            osr.write(writer.toString());
            osr.close();
            fos.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns true at once when cookies are already loaded, and false when the file is missing,
     * not a regular file, or fails to parse.
     */
    public static boolean loadCookies() {
        if(!cookiesLoaded){
            String dataPath = AppConfig.getDataDir() + File.separator + "cookies.xml";
            File file = new File(dataPath);
            if (!file.isFile())
                return false;
    
            SAXParserFactory spf = SAXParserFactory.newInstance();
            
            try {
                spf.newSAXParser().parse(file, new CookieXmlParser());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                // the file cannot be parsed, so it is removed
                file.delete();
                e.printStackTrace();
                return false;
            }
            // Set only after a parse with no exception, so a failed load is retried on the next
            // call.
            cookiesLoaded = true;
        }
        return true;
    }

    public static void prepare(){
    }
}
