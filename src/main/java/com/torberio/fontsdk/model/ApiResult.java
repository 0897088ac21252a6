/*
 * Holds an error code and message parsed from a JSON response; fields absent from the JSON keep
 * the defaults 0 and empty string.
 */
package com.torberio.fontsdk.model;

import com.torberio.fontsdk.util.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResult {
	private int errorCode = 0;
	private String errorMsg = "";
	
	public ApiResult() {
		
	}
	
	public ApiResult(int code, String msg) {
		errorCode = code;
		errorMsg = msg;
	}
	
	public static ApiResult parseJson(JSONObject json) {
		ApiResult result = new ApiResult();
		if (json != null) {
			// A present but non-numeric error_code is read by optInt as 0.
			if (json.has("error_code")) {
				result.setErrorCode(json.optInt("error_code"));
			}
			
			if (json.has("error_msg")) {
				result.setErrorMsg(json.optString("error_msg"));
			}
		}
		
		return result;
	}
	
	public static ApiResult parseString(String result) {
		JSONObject json = null;
		try {
			// Unparseable text leaves json null, which parseJson turns into a default result
			// rather than an error.
			json = new JSONObject(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return parseJson(json);
	}
	
	/**
	 * The response body is passed through FileUtils.readFileToString before being parsed as JSON.
	 */
	public static ApiResult parseResponse(String path) {
		
		return parseString(FileUtils.readFileToString(path));
	}
	
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}	
}
