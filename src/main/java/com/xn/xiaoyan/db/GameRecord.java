package com.xn.xiaoyan.db;

import com.android.volley.toolbox.ImageLoader;

/**
 * One game of the game list as the server sends it, with the icon request of the row showing it.
 */
public class GameRecord {
	public int id;
	public String name;
	public String icon;
	public String intro;
	public String size;
	/** Where the game's package is downloaded from. */
	public String url;

	/** Set by the list adapter while the icon loads; release() cancels it. */
	public ImageLoader.ImageContainer iconRequest;

	public void release() {
		if (iconRequest != null) {
			iconRequest.cancelRequest();
			iconRequest = null;
		}
	}
}
