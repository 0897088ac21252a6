package com.b.a.order;

/**
 * The operator's page saying the chapter cannot be ordered now; it carries nothing to read.
 */
public class ErrorPage extends ParseResult {

	@Override
	public boolean parse2(String html) {
		// Always succeeds: the page's kind is the result, and nothing is read.
		return true;
	}
}
