/*
 * Callback that takes one String result through onResult.
 */
package com.app.net.api;

/**
 * 文本结果的回调接口
 *
 */
public interface TextCallback {

	public void onResult(String result);	
}
