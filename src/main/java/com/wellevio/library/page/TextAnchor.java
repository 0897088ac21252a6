/*
 * Holds a pair of public line bounds, lineStart and lineEnd, together with the PageLayout given at
 * construction.
 */
package com.wellevio.library.page;

public class TextAnchor {
	final PageLayout owner;

	public int lineStart;

	public int lineEnd;

	TextAnchor(PageLayout owner, int lineStart, int lineEnd) {
		this.owner = owner;
		this.lineStart = lineStart;
		this.lineEnd = lineEnd;
	}
}
