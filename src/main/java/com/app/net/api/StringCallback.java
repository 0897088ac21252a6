/*
 * Callback for a String result; ResultHandler calls it for what-0 messages and requestAsync
 * accepts one.
 */
package com.app.net.api;

/**
 * 返回结果为String的请求, 回调接口
 *
 */
public interface StringCallback {

	public void onResult(String result);	
}
