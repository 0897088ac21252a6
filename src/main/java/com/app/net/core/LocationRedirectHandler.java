/*
 * Decides which responses HttpClient follows as redirects and where they lead, for the client
 * built in HttpUtil.getHttpClient. getLocationURI takes the last Location header, patches one
 * activation URL and resolves relative targets.
 */
package com.app.net.core;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

class LocationRedirectHandler implements RedirectHandler {

    @Override
    public URI getLocationURI(HttpResponse response, HttpContext context) {
        LogUtil.info("Http", "getLocationURI()");
        URI uri = null;
        // Header names match case-insensitively, and with several Location headers the last one
        // wins. With none, the method returns null.
        Header[] headers = response.getHeaders("location");
        if (headers != null && headers.length != 0) {
            Header locationHeader = headers[headers.length - 1];
            String url = locationHeader.getValue();
            LogUtil.info("Http", "getLocationURI(): url: " + url);
            // A Location for the activation page gets layout=9 unless it already has a layout
            // parameter. For example, page?x=1 becomes page?x=1&layout=9, and a URL without a
            // query gets ?layout=9.
            if (url.contains("wap.cmread.com/sso/p/bolt_actiate.jsp") && !url.contains("layout=")) {
                if (url.contains("?")) {
                    url += "&layout=9";
                } else {
                    url += "?layout=9";
                }
                LogUtil.info("Http", "getLocationURI() new location: " + url);
            }
            uri = URI.create(url);
            // A relative Location (a path without scheme and host) is resolved against the
            // request's host and path, as HttpClient's own redirect handler does.
            if (!uri.isAbsolute()) {
                HttpHost target = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
                HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
                uri = URI.create(target.toURI()).resolve(request.getRequestLine().getUri()).resolve(uri);
            }
        }
        return uri;
    }

    /**
     * 301 Moved Permanently
     * 302 Found
     * 303 See Other (since HTTP/1.1)
     * 305 Use Proxy (since HTTP/1.1)
     * 307 Temporary Redirect (since HTTP/1.1)
     */
    @Override
    public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
        LogUtil.info("Http", "isRedirectRequested()");
        StatusLine statusLine = response.getStatusLine();
        if (statusLine != null) {
            int statusCode = statusLine.getStatusCode();
            LogUtil.info("Http", "isRedirectRequested() status code: " + statusCode);
            // Any other code, such as 304 or 308, is not followed, so that response goes back to
            // the caller as received.
            if (statusCode == 301 || statusCode == 302 || statusCode == 303 || statusCode == 305 || statusCode == 307) {
                return true;
            }
        }
        return false;
    }

}
