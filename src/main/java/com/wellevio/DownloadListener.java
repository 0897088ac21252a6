/*
 * Callback contract reporting a start, an error with a numeric code and message, a successful
 * ParseResult, and a finish.
 */
package com.wellevio;

import com.b.a.order.ParseResult;

public interface DownloadListener {

    public abstract void onStart();

    public abstract void onError(int code, String message);

    public abstract void onSuccess(ParseResult result);

    public abstract void onFinish();

}
