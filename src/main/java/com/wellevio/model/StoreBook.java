package com.wellevio.model;

/**
 * A book of the store as a search or a recommendation lists it.
 */
public class StoreBook {
	public String bookId;
	public String name;
	public String author;
	public String category;
	public String brief;
	/**
	 * status is text here, unlike the short field in BookInfo.
	 */
	public String status;
	public int chapterCount;
	public String updateTime;
	public String coverUrl;
	/** Found by the search of the app's own server rather than the store's. */
	public boolean isLocal;
}
