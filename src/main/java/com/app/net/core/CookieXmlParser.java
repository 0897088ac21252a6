package com.app.net.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the cookies.xml that HttpUtil.saveCookies writes (cookies/cookie with domain, name, value,
 * path and an optional expiryDate) back into HttpUtil's cookie store.
 */
class CookieXmlParser extends DefaultHandler {
	private final StringBuilder text = new StringBuilder();
	/**
	 * Each parser has its own formatter, since SimpleDateFormat keeps state while parsing.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
	private String domain, name, value, path, expiry;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Text is cleared at every start tag, so a field takes only its own element's text.
		text.setLength(0);
		if ("cookie".equals(qName)) {
			// Cleared per cookie, so a cookie without expiryDate or path does not inherit the
			// previous cookie's value.
			domain = name = value = path = expiry = null;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// The parser may hand over one element's text in several pieces, so they are appended.
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String s = text.toString();
		if ("domain".equals(qName)) {
			domain = s;
		} else if ("name".equals(qName)) {
			name = s;
		} else if ("value".equals(qName)) {
			value = s;
		} else if ("path".equals(qName)) {
			path = s;
		} else if ("expiryDate".equals(qName)) {
			expiry = s;
		} else if ("cookie".equals(qName) && name != null) {
			BasicClientCookie cookie = new BasicClientCookie(name, value);
			cookie.setDomain(domain);
			cookie.setPath(path);
			if (expiry != null) {
				try {
					cookie.setExpiryDate(format.parse(expiry));
				} catch (ParseException e) {
					// An unreadable date leaves the cookie without an expiry.
					LogUtil.info("Http", "cookie expiry: " + expiry);
				}
			}
			HttpUtil.getCookieStore().addCookie(cookie);
		}
		text.setLength(0);
	}
}
