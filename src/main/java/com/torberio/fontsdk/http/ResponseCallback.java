/*
 * Receives either a download's body stream or, with a null stream, a redirect target in url.
 */
package com.torberio.fontsdk.http;

import java.io.InputStream;

import org.apache.http.Header;

public interface ResponseCallback {
     public void onResponse(InputStream inputStream, long contentLength, Header encoding,String url);
}
