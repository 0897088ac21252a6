/*
 * Chooses a result type by searching the raw reply for marker text, then parses it, returning null
 * when the reply is invalid or parsing fails.
 */
package com.b.a.order;

public class ResultParser {
	public static ParseResult create(String bookId, String chapterId,
			String html) {
		if (html == null || html.contains("The request was invalid")) {
			return null;
		}

		ParseResult chap = null;

		// login page
		if (isLoginPage(html)) {
			chap = new LoginResult();
		} else if (isOrderForbidden(html)) {
			// order forbidden page
			chap = new ErrorPage();
		} else if (isOrderPage(html)) {
			// order page
			chap = new OrderChapter();
		} else if (isBuyMsgPage(html)) {
			// buyMsg page
			chap = new BuyMsgResult();
		} else {
			// content page
			chap = new ChapterContentResult();
		}

		// Ids are set before parse2 because LoginResult builds its redirect from them.
		chap.setBookId(bookId);
		chap.setChapterId(chapterId);

		return chap.parse2(html) ? chap : null;
	}

	public static boolean isLoginPage(String html) {
		return html.contains(LoginResult.TAG_LOGINSUBMITURL);
	}

	public static boolean isOrderForbidden(String html) {
		return html.contains("订购不允许");
	}

	public static boolean isOrderPage(String html) {
		return html.contains("orderUrl");
	}

	public static boolean isBuyMsgPage(String html){
		return html.contains(BuyMsgResult.TAG_BUYMSG);
	}
	
}
