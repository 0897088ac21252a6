package com.b.a.order;

import android.text.TextUtils;
import android.util.Pair;

import com.app.net.core.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The operator's order page of a paid chapter that is not bought: the price, the user and the
 * order addresses for one, ten or twenty chapters. Loading an order address places the order;
 * the operator answers with the chapter (bought) or another page (top-up, login, error).
 */
public class OrderChapter extends ParseResult {
	/**
	 * Prefixed to order addresses the page gives as a path.
	 */
	private static final String HOST = "http://wap.cmread.com";

	private String orderMsg;
	private String userName;
	private String orderUrl;
	private String tenOrderUrl;
	private String twentyOrderUrl;
	private String price;
	private String tenPrice;
	private String twentyPrice;
	private String verifyCodeUrl;
	/** The verification question's choices (label, value); null when the page asks none. */
	private List<Pair<String, String>> comments;

	@Override
	public boolean parse2(String html) {
		try {
			JSONObject jobj = new JSONObject(html);
			// orderUrl is required: getString throws when it is missing, and parse2 returns false.
			// The other fields use optString, which gives "" rather than null.
			orderUrl = jobj.getString("orderUrl");
			tenOrderUrl = jobj.optString("tenOrderUrl");
			twentyOrderUrl = jobj.optString("twentyOrderUrl");
			orderMsg = jobj.optString("orderMsg");
			userName = jobj.optString("userName");
			price = jobj.optString("price");
			tenPrice = jobj.optString("tenPrice");
			twentyPrice = jobj.optString("twentyPrice");
			verifyCodeUrl = jobj.optString("verifyCodeUrl");
			JSONArray answers = jobj.optJSONArray("answers");
			// Without an answers array, comments stays null.
			if (answers != null) {
				comments = new ArrayList<Pair<String, String>>();
				for (int i = 0; i < answers.length(); i++) {
					JSONObject answer = answers.getJSONObject(i);
					comments.add(new Pair<String, String>(answer.optString("name"), answer.optString("value")));
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public ParseResult loadOrderPage() {
		return order(orderUrl);
	}

	public ParseResult loadTenPage() {
		return order(tenOrderUrl);
	}

	public ParseResult loadTwentyPage() {
		return order(twentyOrderUrl);
	}

	private ParseResult order(String url) {
		// A missing ten- or twenty-chapter address is "", so that load returns null without a
		// request.
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		// A path such as "/p/1" becomes HOST + "/p/1". Full addresses are used as given.
		String html = HttpUtil.httpGet2(url.startsWith("/") ? HOST + url : url);
		if (TextUtils.isEmpty(html)) {
			return null;
		}
		// The response is classified again, so the caller may get a chapter, a top-up, login or
		// error page, or null.
		return ResultParser.create(bookId, chapterId, html);
	}

	public String getOrderMsg() {
		return orderMsg;
	}

	public String getUserName() {
		return userName;
	}

	public List<Pair<String, String>> getComments() {
		return comments;
	}

	public String getVerifyCodeUrl() {
		return verifyCodeUrl;
	}

	public String getPrice() {
		return price;
	}

	public String getTenPrice() {
		return tenPrice;
	}

	public String getTwentyPrice() {
		return twentyPrice;
	}
}
