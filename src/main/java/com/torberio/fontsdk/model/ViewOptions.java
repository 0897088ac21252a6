/*
 * Display options with defaults for the root and download directories and the back-button text;
 * setBackText returns this for chaining.
 */
package com.torberio.fontsdk.model;

import com.torberio.fontsdk.FontConfig;

public class ViewOptions {

	private String rootDir = FontConfig.rootDir;
	private String downloadDir = FontConfig.cacheDir;
	private String backText = "返回";
	private String appName;
	
	
	public ViewOptions setBackText(String backText) {
		this.backText = backText;
		return this;
	}

	public String getBackText() {
		return backText;
	}

	public String getAppName() {
		return appName;
	}
}
