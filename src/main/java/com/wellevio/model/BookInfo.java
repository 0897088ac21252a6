package com.wellevio.model;

import java.io.Serializable;

/**
 * A book on the shelf: the record the shelf database stores and the reader opens.
 */
public class BookInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String bookId;
	public String name;
	public String author;
	public String cid;
	public short status;
	public String wordNum;
	public String shortDesc;
	public String longDesc;
	public String littleCoverUrl;
	public String bigCoverUrl;
	public String classFication;
	public String clickStr;
	public short freeCount;
	public short totalCount;
	public short isUpdata;
	public short lastChapterPos;
	public short lastPosition;
	public String updateTime;
	public String lastChapterName;
	public long lastReadTime;
	/** -1 for a local txt book. */
	public int type;
	/** The cover address the shelf's grid cell last asked for. */
	public String coverPath;
}
