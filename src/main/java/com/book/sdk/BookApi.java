/*
 * Public entry points for fetching a chapter, a comment page and a catalog page. Each method
 * checks its arguments and throws InvalidParameterException before any network work, then
 * delegates: chapters are fetched over HTTP and classified by ResultParser, while comment and
 * catalog pages load themselves.
 */
package com.book.sdk;

import android.text.TextUtils;

import com.app.net.core.ChannelManager;
import com.app.net.core.HttpUtil;
import com.b.a.order.ParseResult;
import com.b.a.order.ResultParser;
import com.b.a.reader.CommentPage;
import com.b.a.reader.Directory;

import java.security.InvalidParameterException;

public class BookApi {

	public static ParseResult getChapter(String bookId, String chapId) {
		if (TextUtils.isEmpty(bookId)) {
			throw new InvalidParameterException("Invalid bid");
		}
		if (TextUtils.isEmpty(chapId)) {
			throw new InvalidParameterException("Invalid cid");
		}

		return fetchChapter(bookId, chapId);
	}

	public static CommentPage getCommentPage(String bid, int page) {
		if (TextUtils.isEmpty(bid)) {
			throw new InvalidParameterException("Invalid bid");
		}
		// Pages are numbered from 1; zero or a negative page is rejected.
		if (page <= 0) {
			throw new InvalidParameterException("page must >0");
		}
		CommentPage result = new CommentPage(bid);
		result.loadPage(page);
		return result;
	}

	/**
	 * Get the catalog (directory) of the book which referenced by
	 * {@code bookId},<br>
	 * the catalog is broken into some pages
	 * 
	 * @param bookId
	 *            the book id
	 * @param page
	 *            the page index
	 * @param pageSize
	 *            max items per page
	 * @param isAscOrder
	 *            sort order of the catalog
	 * */
	public static Directory getCatalogPage(String bookId, int page,
			int pageSize, boolean isAscOrder) {
		if (TextUtils.isEmpty(bookId)) {
			throw new InvalidParameterException("Invalid bid");
		}
		if (page <= 0) {
			throw new InvalidParameterException("page must >0");
		}
		// Both bounds are inclusive: 10 and 100 pass, 9 and 101 throw.
		if (pageSize < 10
				|| pageSize > 100) {
			throw new InvalidParameterException("pageSize must between 10,100");
		}
		return fetchCatalogPage(bookId, page, pageSize, isAscOrder);
	}

	private static ParseResult fetchChapter(String bookId, String chapId) {
		// The URL carries the current channel; an empty reply gives null instead of a parse.
		String url = "http://wap.cmread.com/r/" + bookId + "/" + chapId + "/index.htm?vt=9&cm=";
		url += ChannelManager.getInstance().getChannel();
		String html = HttpUtil.httpGet2(url);
		if (TextUtils.isEmpty(html)) {
			return null;
		} else {
			return ResultParser.create(bookId, chapId, html);
		}
	}

	private static Directory fetchCatalogPage(String bookId, int page,
			int pageSize, boolean isAscOrder) {
		Directory result = new Directory(bookId, page, pageSize, isAscOrder);
		result.load();
		return result;
	}
}
