/*
 * Parses a JSON reply into one purchase message, turning each &quot; entity back into a double
 * quote.
 */
package com.b.a.order;

import android.text.TextUtils;

import org.json.JSONObject;

public class BuyMsgResult extends ParseResult {

	public static final String TAG_BUYMSG = "buyMsg";
	private String buyMsg;
	
	@Override
	public boolean parse2(String html) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(html);
			buyMsg = jsonObject.optString(TAG_BUYMSG, "");
			
			if (!TextUtils.isEmpty(buyMsg)) {
				buyMsg = buyMsg.replaceAll("&quot;", "\"");
			}
			// A missing key yields an empty message and still succeeds; only text that is not
			// valid JSON returns false.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public String getBuyMsg() {
		return buyMsg;
	}
}
